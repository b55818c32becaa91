// Stand-in for the Google Mobile Ads rewarded video ad. A load answers "no fill"
// (onRewardedVideoAdFailedToLoad(3)) unless AdRequest.fill is set; then it reports
// onRewardedVideoAdLoaded(), and show() plays it: onRewardedVideoAdOpened(), onRewardedVideoStarted().
// There is no video here: whether it is completed (onRewardedVideoCompleted, onRewarded) or closed
// early (onRewardedVideoAdClosed alone) is up to whoever holds the listener. Callbacks arrive on the
// main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    public RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * adUnitId is ignored here; the real ad loads from that unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        main.post(() -> {
            loaded = AdRequest.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(3);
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
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
            }
        });
    }
}
