package app.device;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.ads.AdConfig;
import app.ads.AdPreferences;

import j.e.c.i.o_2;

import java.util.HashMap;

import m.u.z;

import n.m.b.a;
import n.m.b.r;

/**
 * Handles both outcomes of a config read. Each marks ads as configured, which stops
 * SplashTimeoutRunnable from acting.
 */
public final class SplashConfigListener implements o_2 {

    @Override
    public void a (j.e.c.i.b databaseError) {

            application.adsConfigured = true;
            application.logSplashWaitTime();
            application.logEvent("splash_fail_response");
            // Failure touches no config values and runs only this callback.
            this.updateFailedCallback.b();
    }


    @Override
    public void a (j.e.c.i.a dataSnapshot) {

            application.adsConfigured = true;
            application.logEvent( "splash_sucess_response");
            application.logSplashWaitTime();
            AdConfig config = AdConfig.INSTANCE;
            r updateRequired = updateRequiredCallback;
            a noUpdate = noUpdateCallback;
            a updateFailed = updateFailedCallback;

            // Cleared so values from an earlier response do not persist. premiumEnabled goes back
            // to false, so a response arriving after the timeout still reaches the version check.
            AdConfig.configValues.clear();
            AdConfig.premiumEnabled = false;
            String debugMessage = "got inot parseSnapshot " + dataSnapshot;
            // Exceptions in this loop are not caught here; only the version check below is
            // guarded.
            for (j.e.c.i.a child : dataSnapshot.a()) {
                // Children rejected by z.a or lacking a key are skipped.
                if (!z.a(child)) {
                    continue;
                }
                String key = child.b();
                if (key == null) {
                    continue;
                }
                // Keys must match exactly, spelling included; unknown keys are ignored.
                switch (key) {
                    case "update":
                        // Nested entries are read only when child.d() holds.
                        if (child.d()) {
                            for (j.e.c.i.a entry : child.a()) {
                                if (!z.a(entry)) {
                                    continue;
                                }
                                String entryKey = entry.b();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "optionalVersion":
                                        AdConfig.optionalVersion = z.a(entry, "optionalVersion", AdConfig.optionalVersion);
                                        break;
                                    case "navigationlink":
                                        AdConfig.navigationLink = z.a(entry, "navigationlink", AdConfig.navigationLink);
                                        break;
                                    case "mandatoryVersion":
                                        AdConfig.mandatoryVersion = z.a(entry, "mandatoryVersion", AdConfig.mandatoryVersion);
                                        break;
                                    case "message":
                                        AdConfig.updateMessage = z.a(entry, "message", AdConfig.updateMessage);
                                        break;
                                    case "buttontitile":
                                        AdConfig.buttonTitle = z.a(entry, "buttontitile", AdConfig.buttonTitle);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "MediationType":
                        // Prints the value from before it is replaced.
                        String message = new StringBuilder("smdvbsdkvbk  1 ").append(AdConfig.mediationType).toString();
                        System.out.print(message);
                        AdConfig.mediationType = z.a(child, "MediationType", AdConfig.mediationType);
                        // Also written to AdPreferences; readers must use the same key string,
                        // e.g. ADTYPE.
                        AdPreferences.getInstance().putString("ADTYPE", AdConfig.mediationType);
                        break;
                    case "AlterNativeMediationType":
                        AdConfig.alternativeMediationType = z.a(child, "AlterNativeMediationType", AdConfig.alternativeMediationType);
                        AdPreferences.getInstance().putString("ALTERNATIVE_ADTYPE", AdConfig.alternativeMediationType);
                        break;
                    case "Admob":
                        if (child.d()) {
                            for (j.e.c.i.a entry : child.a()) {
                                if (!z.a(entry)) {
                                    continue;
                                }
                                String entryKey = entry.b();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "RewardAd":
                                        AdConfig.admobRewardAd = z.a(entry, "RewardAd", AdConfig.admobRewardAd);
                                        AdPreferences.getInstance().putString("REWARD", AdConfig.admobRewardAd);
                                        break;
                                    case "AppId":
                                        AdConfig.admobAppId = z.a(entry, "AppId", AdConfig.admobAppId);
                                        AdPreferences.getInstance().putString("APPID", AdConfig.admobAppId);
                                        break;
                                    case "Intestrial":
                                        AdConfig.admobInterstitial = z.a(entry, "Intestrial", AdConfig.admobInterstitial);
                                        AdPreferences.getInstance().putString("INTESTRIAL", AdConfig.admobInterstitial);
                                        break;
                                    case "Banner1":
                                        AdConfig.admobBanner = z.a(entry, "Banner1", AdConfig.admobBanner);
                                        AdPreferences.getInstance().putString("BANNER", AdConfig.admobBanner);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "showRewardAds":
                        AdConfig.showRewardAds = z.a(child, "showRewardAds", AdConfig.showRewardAds);
                        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", AdConfig.showRewardAds);
                        break;
                    case "Facebook":
                        if (child.d()) {
                            for (j.e.c.i.a entry : child.a()) {
                                if (!z.a(entry)) {
                                    continue;
                                }
                                String entryKey = entry.b();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "RewardAdId":
                                        AdConfig.facebookRewardAdId = z.a(entry, "RewardAdId", AdConfig.facebookRewardAdId);
                                        AdPreferences.getInstance().putString("FACEBOOK_REWARD_ID", AdConfig.facebookRewardAdId);
                                        break;
                                    case "IntestrialId":
                                        AdConfig.facebookInterstitialId = z.a(entry, "IntestrialId", AdConfig.facebookInterstitialId);
                                        AdPreferences.getInstance().putString("FACEBOOK_INTESTRIL_ID", AdConfig.facebookInterstitialId);
                                        break;
                                    case "BannerId":
                                        AdConfig.facebookBannerId = z.a(entry, "BannerId", AdConfig.facebookBannerId);
                                        AdPreferences.getInstance().putString("FACEBOOK_BANNER_ID", AdConfig.facebookBannerId);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "ShowAdsStatus":
                        config.applyFlag("ShowAdsStatus", child);
                        break;
                    case "StartApp":
                        if (child.d()) {
                            for (j.e.c.i.a entry : child.a()) {
                                if (!z.a(entry)) {
                                    continue;
                                }
                                String entryKey = entry.b();
                                // Only AppId is read under this group.
                                if (entryKey == null || !entryKey.equals("AppId")) {
                                    continue;
                                }
                                AdConfig.startAppId = z.a(entry, "AppId", AdConfig.startAppId);
                                AdPreferences.getInstance().putString("STARTAPPID", AdConfig.startAppId);
                            }
                        }
                        break;
                    case "showAds":
                        config.applyFlag("showAds", child);
                        break;
                    default:
                        break;
                }
            }

            // Compare the installed version against the mandatory and optional versions
            try {
                // If premiumEnabled is true here, none of the three callbacks runs.
                if (!AdConfig.premiumEnabled) {
                    // A comparison needs the current version and at least one target version to
                    // pass z.h; otherwise no update is offered.
                    if (z.h(AdConfig.currentVersion) && (z.h(AdConfig.mandatoryVersion) || z.h(AdConfig.optionalVersion))) {
                        AdConfig.mandatoryVersion = z.a(AdConfig.mandatoryVersion);
                        AdConfig.optionalVersion = z.a(AdConfig.optionalVersion);
                        AdConfig.currentVersion = z.a(AdConfig.currentVersion);
                        int current = z.f(AdConfig.currentVersion);
                        int mandatory = z.f(AdConfig.mandatoryVersion);
                        int optional = z.f(AdConfig.optionalVersion);
                        // Mandatory is checked first. With z.f results of current 5: mandatory 6
                        // forces an update; mandatory 4 and optional 5 means no update; mandatory
                        // 4 and optional 6 offers an optional one.
                        if (mandatory > current) {
                            AdConfig.forceUpdate = true;
                            updateRequired.a(AdConfig.updateMessage, AdConfig.buttonTitle, AdConfig.navigationLink, true);
                        } else if (optional <= current) {
                            // forceUpdate is left unchanged on this path.
                            noUpdate.b();
                        } else {
                            AdConfig.forceUpdate = false;
                            updateRequired.a(AdConfig.updateMessage, AdConfig.buttonTitle, AdConfig.navigationLink, false);
                        }
                    } else {
                        noUpdate.b();
                    }
                }
            } catch (Exception e) {
                // This catch also covers exceptions thrown by the callbacks, so updateFailed can
                // follow a callback that has already run.
                e.printStackTrace();
                updateFailed.b();
            }
            HashMap<String, String> values = AdConfig.configValues;

    }

    public SplashConfigListener(StylishfontsApplication application, r updateRequiredCallback, a noUpdateCallback, a updateFailedCallback) {

        this.application = application;
        this.updateRequiredCallback = updateRequiredCallback;
        this.noUpdateCallback = noUpdateCallback;
        this.updateFailedCallback = updateFailedCallback;
    }

    public final StylishfontsApplication application;
    public final r updateRequiredCallback;
    public final a noUpdateCallback;
    public final a updateFailedCallback;
}
