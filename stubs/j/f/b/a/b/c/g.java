// Stand-in for the StartApp SDK's Banner: an empty view (no ad fills it here); y is a flag the app
// sets on it and that is only kept.
package j.f.b.a.b.c;

import android.content.Context;
import android.widget.FrameLayout;

public final class g extends FrameLayout {
    public boolean y;

    public g(Context context) {
        super(context);
    }

    public static g a(Context context) {
        return new g(context);
    }
}
