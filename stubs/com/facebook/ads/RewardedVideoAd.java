// Stand-in for the Facebook Audience Network RewardedVideoAd. A load answers onError(NO_FILL) unless
// AudienceNetworkAds.fill is set; then onAdLoaded, and show() reports the impression. There is no
// video here: whether it is completed (onRewardedVideoCompleted) before it is closed
// (onRewardedVideoClosed) is up to whoever holds the listener. Callbacks arrive on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedVideoAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    public final String placementId;
    public RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        main.post(() -> {
            loaded = AudienceNetworkAds.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Only the impression is sent; the real ad also sends onRewardedVideoCompleted and
        // onRewardedVideoClosed itself as the video ends and is closed.
        main.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        return true;
    }

    public static final class LoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    public static final class LoadAdConfig {
        final RewardedVideoAdListener listener;

        LoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
