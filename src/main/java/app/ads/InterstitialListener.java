/*
 * Handles AdMob interstitial events for one ad unit, whose id goes into the logged event names.
 * Every callback dismisses AdManager's loading dialog. A loaded ad is shown at once when
 * AdManager.canShowAd is true. A failed load asks AdManager for a fallback, passing admob and
 * intestrialAd, and logs a failure event.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialListener extends AdListener {
    public final String adUnitId;
    public final InterstitialAd interstitialAd;

    public InterstitialListener(String adUnitId, InterstitialAd interstitialAd) {
        this.adUnitId = adUnitId;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    @Override
    public void onAdOpened() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    // Shows the loaded ad when showing is allowed.
    @Override
    public void onAdLoaded() {
        if (AdManager.canShowAd) {
            try {
                this.interstitialAd.show();
                String eventName = AdManager.INSTANCE.buildInterstitialEventName(this.adUnitId, true, "admob");
                AdManager.logBannerFailEvents("intestrial_total_showed", eventName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the dismissal is scheduled even when show or the logging throws.
                AdManager.scheduleDismiss(AdManager.INSTANCE);
            }
        }
        // Also runs when canShowAd is false, so the dialog is closed whether or not the ad was
        // shown.
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.INSTANCE.dismissLoadingDialog();
        AdManager.INSTANCE.showWithFallback("admob", "intestrialAd");
        String eventName = AdManager.INSTANCE.buildInterstitialEventName(this.adUnitId, false, "admob");
        AdManager.logBannerFailEvents("intestrial_total_fail", eventName);
    }

    @Override
    public void onAdLeftApplication() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }
}
