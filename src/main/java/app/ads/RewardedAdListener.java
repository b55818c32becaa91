/*
 * Turns Audience Network rewarded-video events into one of two caller callbacks, onWatchedCallback
 * or onSkippedCallback, and tracks each outcome as an event. Every load, error and close callback
 * first dismisses AdManager's loading dialog. On a load error, the watched callback runs directly
 * when rewardedOnly is set; otherwise the same callbacks go back to AdManager.showRewardedVideo
 * with true. The BooleanRef comes from the caller, so the completion flag lives outside this
 * object and is shared with whoever created it.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Load shows the ad at once. Completion sets rewardGranted.element, and close runs the watched or
 * skipped callback depending on that flag.
 */
public final class RewardedAdListener implements RewardedVideoAdListener {
    public final Context appContext;
    /**
     * When true, a load error counts as watched instead of being retried through AdManager.
     */
    public final boolean rewardedOnly;
    /**
     * rewardGranted.element is set only in onRewardedVideoCompleted and read only in
     * onRewardedVideoClosed.
     */
    public final Ref.BooleanRef rewardGranted;
    public final RewardedVideoAd rewardedVideoAd;
    public final Function0 onSkippedCallback;
    public final Function0 onWatchedCallback;

    /**
     * The arguments come in a different order from the fields: flag, watched callback, context,
     * skipped callback, ad, reward flag.
     */
    public RewardedAdListener(boolean rewardedOnly, Function0 onWatchedCallback, Context context, Function0 onSkippedCallback, RewardedVideoAd rewardedVideoAd, Ref.BooleanRef rewardGranted) {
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
        this.rewardedVideoAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.INSTANCE.dismissLoadingDialog();
        BaseApplication.getInstance().trackEvent("facebook_reward_load_fail");
        if (this.rewardedOnly) {
            this.onWatchedCallback.invoke();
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
        Function0 callback;
        if (this.rewardGranted.element) {
            // The cast throws ClassCastException unless the running application is a
            // StylishfontsApplication.
            Application application = (StylishfontsApplication) BaseApplication.getInstance();
            // Remembers when the last reward was earned.
            SharedPreferenceStorage.put(application.getApplicationContext(), "LASTSHOWNREWARDAD", Long.valueOf(System.currentTimeMillis()));
            callback = this.onWatchedCallback;
        } else {
            BaseApplication.getInstance().trackEvent("facebook_reward_not_watched_completly");
            callback = this.onSkippedCallback;
        }
        // One callback runs per close, chosen only by whether completion was seen before it.
        callback.invoke();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Nothing in this class resets the flag, so once it is set, a close in this listener takes
        // the watched path.
        this.rewardGranted.element = true;
        BaseApplication.getInstance().trackEvent("facebook_reward_sucess");
    }
}
