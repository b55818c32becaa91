// Stand-in for the Google Mobile Ads banner AdView: an empty view whose load answers "no fill"
// (onAdFailedToLoad(3)) unless AdRequest.fill is set, then onAdLoaded(). Callbacks arrive on the main
// looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing here checks that the ad unit ID and size were set; the real AdView throws
     * IllegalStateException when either is missing at loadAd.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (AdRequest.fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }
}
