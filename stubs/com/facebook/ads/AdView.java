// Stand-in for the Facebook Audience Network banner AdView: an empty view whose load answers
// onError(NO_FILL) unless AudienceNetworkAds.fill is set, then onAdLoaded. Callbacks arrive on the
// main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    public final String placementId;
    private AdListener listener;

    /**
     * adSize is not kept here; the real AdView lays the banner out at that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (AudienceNetworkAds.fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }
}
