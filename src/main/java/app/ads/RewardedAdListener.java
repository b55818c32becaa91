package app.ads;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import j.e.b.a.a.o.v;

import n.m.c.n_2;

/**
 * Load shows the ad at once. Completion sets rewardGranted.f, and close runs the watched or
 * skipped callback depending on that flag.
 */
public final class RewardedAdListener implements RewardedVideoAdListener {
    public final Context appContext;
    public final boolean rewardedOnly;
    /**
     * rewardGranted.f is set only in onRewardedVideoCompleted and read only in
     * onRewardedVideoClosed.
     */
    public final n_2 rewardGranted;
    public final RewardedVideoAd rewardedVideoAd;
    public final n.m.b.a onSkippedCallback;
    public final n.m.b.a onWatchedCallback;

    public RewardedAdListener(boolean rewardedOnly, n.m.b.a onWatchedCallback, Context context, n.m.b.a onSkippedCallback, RewardedVideoAd rewardedVideoAd, n_2 rewardGranted) {
        this.rewardedOnly = rewardedOnly;
        this.onWatchedCallback = onWatchedCallback;
        this.appContext = context;
        this.onSkippedCallback = onSkippedCallback;
        this.rewardedVideoAd = rewardedVideoAd;
        this.rewardGranted = rewardGranted;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.INSTANCE.dismissLoadingDialog();
        // Shown as soon as it loads, with no further check.
        this.rewardedVideoAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.INSTANCE.dismissLoadingDialog();
        BaseApplication.getInstance().trackEvent("facebook_reward_load_fail");
        // With rewardedOnly, a load failure still runs the watched callback. Otherwise
        // showRewardedVideo is tried again with its last argument true.
        if (this.rewardedOnly) {
            this.onWatchedCallback.b();
        } else {
            AdManager.INSTANCE.showRewardedVideo(this.appContext, this.onWatchedCallback, this.onSkippedCallback, true);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoClosed() {
        AdManager.INSTANCE.dismissLoadingDialog();
        n.m.b.a callback;
        // A close without a completed video runs the skipped callback and logs a not-watched
        // event.
        if (this.rewardGranted.f) {
            BaseApplication baseApplication = BaseApplication.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // The application instance must be of this subclass, or the cast throws
            // ClassCastException.
            Application application = (StylishfontsApplication) baseApplication;
            // Remembers when the last reward was earned.
            v.b(application.getApplicationContext(), "LASTSHOWNREWARDAD", Long.valueOf(currentTimeMillis));
            callback = this.onWatchedCallback;
        } else {
            BaseApplication.getInstance().trackEvent("facebook_reward_not_watched_completly");
            callback = this.onSkippedCallback;
        }
        // Exactly one of the two callbacks runs per close.
        callback.b();
    }

    @Override
    public void onRewardedVideoCompleted() {
        this.rewardGranted.f = true;
        BaseApplication.getInstance().trackEvent("facebook_reward_sucess");
    }
}
