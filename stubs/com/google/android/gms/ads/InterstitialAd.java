// Stand-in for the Google Mobile Ads InterstitialAd. A load answers "no fill" (onAdFailedToLoad(3))
// unless AdRequest.fill is set; then it reports onAdLoaded(), and show() shows it: onAdOpened(), then
// onAdClosed(). Callbacks arrive on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing here checks that setAdUnitId was called; the real loadAd throws
     * IllegalStateException without it.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            loaded = AdRequest.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
