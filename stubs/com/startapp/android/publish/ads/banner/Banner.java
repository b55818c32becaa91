// Stand-in for the StartApp SDK's Banner: an empty view (no ad fills it here); showBanner() is only
// kept.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class Banner extends FrameLayout {
    public boolean shown;

    public Banner(Context context) {
        super(context);
    }

    public void showBanner() {
        shown = true;
    }
}
