/*
 * Handles the reply of a Firebase database read made during splash. Either outcome marks the
 * application's ads as configured, then logs the splash wait time and an event. On data, known
 * keys are copied into static AdConfig fields, and the ad identifiers parsed here are also written
 * to AdPreferences. The installed version is then compared with the mandatory and optional
 * versions to choose between the update and no-update callbacks. A cancelled read, or an exception
 * during that comparison, leads to updateFailedCallback instead.
 */
package app.device;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.ads.AdConfig;
import app.ads.AdPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.util.ext.android.common.CookieConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SplashConfigListener implements ValueEventListener {

    @Override
    public void onCancelled(DatabaseError databaseError) {

            // Setting adsConfigured makes a later SplashTimeoutRunnable run do nothing, because
            // that runnable acts only while the flag is false.
            application.adsConfigured = true;
            application.logSplashWaitTime();
            application.logEvent("splash_fail_response");
            // Nothing from the snapshot is read on cancel, so AdConfig keeps whatever values it
            // held before this call.
            this.updateFailedCallback.invoke();
    }


    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

            // Set before parsing, as in onCancelled, so a later timeout run does nothing even if
            // parsing then throws.
            application.adsConfigured = true;
            application.logEvent( "splash_sucess_response");
            application.logSplashWaitTime();

            // Only the shared map and the premium flag are reset. Other AdConfig fields are
            // assigned only when their key is present, so an absent key leaves the earlier value
            // in place.
            AdConfig.configValues.clear();
            AdConfig.premiumEnabled = false;
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                // Children that are not valid snapshots or lack a key are skipped.
                if (!CookieConfig.isValidSnapshot(child)) {
                    continue;
                }
                String key = child.getKey();
                // Without a key there is nothing to match, and switching on a null String would
                // throw NullPointerException.
                if (key == null) {
                    continue;
                }
                // Keys match exactly and case-sensitively. Any key not listed falls to default and
                // is ignored, and the same holds for unlisted nested keys below.
                switch (key) {
                    // This group feeds the version check and the update dialog text. Unlike the ad
                    // identifiers, none of its values is written to AdPreferences.
                    case "update":
                        // Nested entries are read only when the child has children.
                        if (child.hasChildren()) {
                            // Each nested entry goes through the same validity and null-key checks
                            // as the top-level children before its key is matched.
                            for (DataSnapshot entry : child.getChildren()) {
                                if (!CookieConfig.isValidSnapshot(entry)) {
                                    continue;
                                }
                                String entryKey = entry.getKey();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "optionalVersion":
                                        AdConfig.optionalVersion = CookieConfig.readConfigValue(entry, "optionalVersion", AdConfig.optionalVersion);
                                        break;
                                    case "navigationlink":
                                        AdConfig.navigationLink = CookieConfig.readConfigValue(entry, "navigationlink", AdConfig.navigationLink);
                                        break;
                                    case "mandatoryVersion":
                                        AdConfig.mandatoryVersion = CookieConfig.readConfigValue(entry, "mandatoryVersion", AdConfig.mandatoryVersion);
                                        break;
                                    case "message":
                                        AdConfig.updateMessage = CookieConfig.readConfigValue(entry, "message", AdConfig.updateMessage);
                                        break;
                                    case "buttontitile":
                                        AdConfig.buttonTitle = CookieConfig.readConfigValue(entry, "buttontitile", AdConfig.buttonTitle);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "MediationType":
                        System.out.print(new StringBuilder("smdvbsdkvbk  1 ").append(AdConfig.mediationType).toString());
                        // The parsed value replaces the field and is then stored under ADTYPE. The
                        // alternative type below follows the same two steps under its own key.
                        AdConfig.mediationType = CookieConfig.readConfigValue(child, "MediationType", AdConfig.mediationType);
                        AdPreferences.getInstance().putString("ADTYPE", AdConfig.mediationType);
                        break;
                    case "AlterNativeMediationType":
                        AdConfig.alternativeMediationType = CookieConfig.readConfigValue(child, "AlterNativeMediationType", AdConfig.alternativeMediationType);
                        AdPreferences.getInstance().putString("ALTERNATIVE_ADTYPE", AdConfig.alternativeMediationType);
                        break;
                    // Each recognised nested id is assigned to its AdConfig field first and then
                    // stored in AdPreferences, so the stored string is always the one just parsed.
                    case "Admob":
                        if (child.hasChildren()) {
                            for (DataSnapshot entry : child.getChildren()) {
                                if (!CookieConfig.isValidSnapshot(entry)) {
                                    continue;
                                }
                                String entryKey = entry.getKey();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "RewardAd":
                                        AdConfig.admobRewardAd = CookieConfig.readConfigValue(entry, "RewardAd", AdConfig.admobRewardAd);
                                        AdPreferences.getInstance().putString("REWARD", AdConfig.admobRewardAd);
                                        break;
                                    case "AppId":
                                        AdConfig.admobAppId = CookieConfig.readConfigValue(entry, "AppId", AdConfig.admobAppId);
                                        AdPreferences.getInstance().putString("APPID", AdConfig.admobAppId);
                                        break;
                                    case "Intestrial":
                                        AdConfig.admobInterstitial = CookieConfig.readConfigValue(entry, "Intestrial", AdConfig.admobInterstitial);
                                        AdPreferences.getInstance().putString("INTESTRIAL", AdConfig.admobInterstitial);
                                        break;
                                    case "Banner1":
                                        AdConfig.admobBanner = CookieConfig.readConfigValue(entry, "Banner1", AdConfig.admobBanner);
                                        AdPreferences.getInstance().putString("BANNER", AdConfig.admobBanner);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "showRewardAds":
                        // This value is read from the top-level node itself rather than from
                        // nested entries, and is stored as a string under SHOW_REWARD_ADS.
                        AdConfig.showRewardAds = CookieConfig.readConfigValue(child, "showRewardAds", AdConfig.showRewardAds);
                        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", AdConfig.showRewardAds);
                        break;
                    case "Facebook":
                        // Follows the same pattern as the group above, with its own AdConfig
                        // fields and preference keys.
                        if (child.hasChildren()) {
                            for (DataSnapshot entry : child.getChildren()) {
                                if (!CookieConfig.isValidSnapshot(entry)) {
                                    continue;
                                }
                                String entryKey = entry.getKey();
                                if (entryKey == null) {
                                    continue;
                                }
                                switch (entryKey) {
                                    case "RewardAdId":
                                        AdConfig.facebookRewardAdId = CookieConfig.readConfigValue(entry, "RewardAdId", AdConfig.facebookRewardAdId);
                                        AdPreferences.getInstance().putString("FACEBOOK_REWARD_ID", AdConfig.facebookRewardAdId);
                                        break;
                                    case "IntestrialId":
                                        AdConfig.facebookInterstitialId = CookieConfig.readConfigValue(entry, "IntestrialId", AdConfig.facebookInterstitialId);
                                        AdPreferences.getInstance().putString("FACEBOOK_INTESTRIL_ID", AdConfig.facebookInterstitialId);
                                        break;
                                    case "BannerId":
                                        AdConfig.facebookBannerId = CookieConfig.readConfigValue(entry, "BannerId", AdConfig.facebookBannerId);
                                        AdPreferences.getInstance().putString("FACEBOOK_BANNER_ID", AdConfig.facebookBannerId);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case "ShowAdsStatus":
                        // Parsing and storage for this flag are left entirely to
                        // AdConfig.applyFlag, which receives the key name and the whole child
                        // node.
                        AdConfig.INSTANCE.applyFlag("ShowAdsStatus", child);
                        break;
                    case "StartApp":
                        if (child.hasChildren()) {
                            for (DataSnapshot entry : child.getChildren()) {
                                if (!CookieConfig.isValidSnapshot(entry)) {
                                    continue;
                                }
                                String entryKey = entry.getKey();
                                // Only AppId is read here. Any other nested key is skipped, which
                                // is why there is no inner switch.
                                if (entryKey == null || !entryKey.equals("AppId")) {
                                    continue;
                                }
                                AdConfig.startAppId = CookieConfig.readConfigValue(entry, "AppId", AdConfig.startAppId);
                                AdPreferences.getInstance().putString("STARTAPPID", AdConfig.startAppId);
                            }
                        }
                        break;
                    case "showAds":
                        // Handled through applyFlag, like ShowAdsStatus.
                        AdConfig.INSTANCE.applyFlag("showAds", child);
                        break;
                    default:
                        break;
                }
            }

            // Compare the installed version against the mandatory and optional versions
            try {
                // If premiumEnabled is true here, the comparison is skipped and none of the three
                // callbacks runs.
                if (!AdConfig.premiumEnabled) {
                    // A comparison needs the current version and at least one target version to
                    // hold text; otherwise no update is offered.
                    if (CookieConfig.hasText(AdConfig.currentVersion) && (CookieConfig.hasText(AdConfig.mandatoryVersion) || CookieConfig.hasText(AdConfig.optionalVersion))) {
                        // All three strings go through versionDigits and are written back to
                        // AdConfig. The stored versions therefore change form even when only one
                        // target had text.
                        AdConfig.mandatoryVersion = CookieConfig.versionDigits(AdConfig.mandatoryVersion);
                        AdConfig.optionalVersion = CookieConfig.versionDigits(AdConfig.optionalVersion);
                        AdConfig.currentVersion = CookieConfig.versionDigits(AdConfig.currentVersion);
                        // Integer.parseInt throws NumberFormatException for a string that is empty
                        // or outside the int range, for example one above 2147483647. The catch
                        // below then calls updateFailedCallback.
                        int current = Integer.parseInt(AdConfig.currentVersion);
                        int mandatory = Integer.parseInt(AdConfig.mandatoryVersion);
                        int optional = Integer.parseInt(AdConfig.optionalVersion);
                        // Mandatory is checked first. With version numbers of current 5: mandatory 6
                        // forces an update; mandatory 4 and optional 5 means no update; mandatory
                        // 4 and optional 6 offers an optional one.
                        if (mandatory > current) {
                            // forceUpdate is set before the callback runs, so code reached from
                            // the callback reads a mode that matches its fourth argument.
                            AdConfig.forceUpdate = true;
                            updateRequiredCallback.invoke(AdConfig.updateMessage, AdConfig.buttonTitle, AdConfig.navigationLink, true);
                        } else if (optional <= current) {
                            noUpdateCallback.invoke();
                        } else {
                            AdConfig.forceUpdate = false;
                            updateRequiredCallback.invoke(AdConfig.updateMessage, AdConfig.buttonTitle, AdConfig.navigationLink, false);
                        }
                    } else {
                        // Reached when the current version lacks text or both targets do. This
                        // case is treated as no update, not as a failure.
                        noUpdateCallback.invoke();
                    }
                }
            } catch (Exception e) {
                // Any exception in the try, including one thrown from a callback, ends here. The
                // stack trace is printed and updateFailedCallback is called.
                e.printStackTrace();
                updateFailedCallback.invoke();
            }

    }

    /**
     * The Function4 takes the message, button title, link and forced flag in that order, matching
     * how onDataChange invokes it. The Function0 callbacks take no arguments.
     */
    public SplashConfigListener(StylishfontsApplication application, Function4<String, String, String, Boolean, kotlin.Unit> updateRequiredCallback, Function0 noUpdateCallback, Function0 updateFailedCallback) {

        this.application = application;
        this.updateRequiredCallback = updateRequiredCallback;
        this.noUpdateCallback = noUpdateCallback;
        this.updateFailedCallback = updateFailedCallback;
    }

    public final StylishfontsApplication application;
    public final Function4<String, String, String, Boolean, kotlin.Unit> updateRequiredCallback;
    public final Function0 noUpdateCallback;
    public final Function0 updateFailedCallback;
}
