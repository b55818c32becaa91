/*
 * Reads an ad network name and per-network ids from the launching intent, then shows one
 * interstitial through AdManager or closes itself. The name must equal "startapp", "admob" or
 * "facebook" exactly, since ignoreCase is false, and that network's id must be non-null and
 * non-blank. Only the StartApp branch sets up its SDK first, initialising it and turning off its
 * splash before the ad is requested.
 */
package com.evbelor.ads.library;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdManager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import kotlin.text.StringsKt;

public final class AdsLoadingActivity extends Activity {

    /**
     * Created during construction, before onCreate runs, and passed to AdManager in the StartApp
     * branch.
     */
    public final StartAppAd startAppAd = new StartAppAd(this);

    public String adType;
    public String admobId;
    public String startappId;
    public String facebookId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adType = getIntent().getStringExtra("ad_type");
        admobId = getIntent().getStringExtra("admob_id");
        startappId = getIntent().getStringExtra("startapp_id");
        // The Facebook id comes from the "facebook_intestrial" extra, not a "facebook_id" key.
        facebookId = getIntent().getStringExtra("facebook_intestrial");

        if (adType != null && !StringsKt.isBlank(adType) && StringsKt.equals(adType, "startapp", false)
                && startappId != null && !StringsKt.isBlank(startappId)) {
            StartAppSDK.init(this, startappId, false);
            StartAppAd.disableSplash();
            AdManager.showStartAppInterstitial(
                    this, startAppAd, false, "startapp_intestrial_service_daily_success",
                    "startapp_intestrial_service_daily_fail", true
            );
        } else if (adType != null && !StringsKt.isBlank(adType) && StringsKt.equals(adType, "admob", false)
                && admobId != null && !StringsKt.isBlank(admobId)) {
            AdManager.showAdmobInterstitial(
                    this, admobId, false, "admob_intestrial_service_daily_success",
                    "admob_intestrial_service_daily_fail", true
            );

        } else if (adType != null && !StringsKt.isBlank(adType) && StringsKt.equals(adType, "facebook", false)
                && facebookId != null && !StringsKt.isBlank(facebookId)) {
            AdManager.showFacebookInterstitial(
                    this, facebookId, false,
                    "", "facebook intestrial_service_daily_success", "facebook intestrial_service_daily_fail", true
            );
        } else {
            // Reached when the type is missing, blank or unknown, or when the chosen network's id
            // is missing, so the activity never stays open without an ad request.
            finish();
        }
    }
}
