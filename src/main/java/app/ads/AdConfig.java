/*
 * Holds the app's ad and remote configuration as public static fields shared by the whole process,
 * read and written directly or through setters on the INSTANCE singleton. Each string field starts
 * as an empty string, and each setter rejects null with an exception before assigning, so no
 * setter can leave a field null. applyFlag reads one value from a Firebase DataSnapshot through
 * CookieConfig, keeps it in sessionToken, saves it under the SHOW_ADS preference and reports it as
 * an event, so the BaseApplication instance must exist before it runs.
 */
package app.ads;

import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;

import app.util.ext.android.common.CookieConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfig {
    public static String appKey = "";
    public static String appOpenAdId = "";
    public static String bannerAdId = "";
    public static String countryCode = "";
    public static String deviceId = "";
    /**
     * Singleton through which the instance setters and applyFlag are reached; the state itself is
     * static, so every reference sees the same values.
     */
    public static final AdConfig INSTANCE = new AdConfig();
    public static String interstitialAdId = "";
    /**
     * Both start as false; no method in this class changes either flag.
     */
    public static boolean adsEnabled;
    public static boolean configLoaded;
    public static String languageCode = "";
    public static String mediumAdId = "";
    public static String nativeAdId = "";
    public static String packageName = "";
    public static String privacyUrl = "";
    public static String rewardAdId = "";
    public static String sessionToken = "";
    /**
     * One map for the whole process; no method in this class reads or writes it.
     */
    public static final HashMap<String, String> configValues = new HashMap();
    public static String shareText = "";
    public static String supportEmail = "";
    public static String termsUrl = "";
    public static String userId = "";
    public static String versionName = "";

    /**
     * The remote config under the names SplashConfigListener reads it by; the ad settings among them
     * are also stored under the preference key named beside each, from which DeviceInfo.initAdConfig
     * loads them again.
     */
    public static boolean premiumEnabled;
    public static boolean forceUpdate;
    public static String currentVersion = "";
    public static String optionalVersion = "";
    public static String mandatoryVersion = "";
    public static String navigationLink = "";
    public static String updateMessage = "";
    public static String buttonTitle = "";
    public static String mediationType = ""; // ADTYPE
    public static String alternativeMediationType = ""; // ALTERNATIVE_ADTYPE
    public static String showRewardAds = ""; // SHOW_REWARD_ADS
    public static String admobAppId = ""; // APPID
    public static String admobRewardAd = ""; // REWARD
    public static String admobInterstitial = ""; // INTESTRIAL
    public static String admobBanner = ""; // BANNER
    public static String facebookRewardAdId = ""; // FACEBOOK_REWARD_ID
    public static String facebookInterstitialId = ""; // FACEBOOK_INTESTRIL_ID
    public static String facebookBannerId = ""; // FACEBOOK_BANNER_ID
    public static String startAppId = ""; // STARTAPPID

    /**
     * Assigns only a non-null value; a null value makes Intrinsics throw and leaves rewardAdId
     * unchanged. The setters below use the same null check.
     */
    public final void setRewardAdId(String value) {
        if (value != null) {
            rewardAdId = value;
        } else {
            // Kotlin's parameter check throws here, so the throw null after it is not reached.
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setReserved(String value) {
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setIgnored(String value) {
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setSupportEmail(String value) {
        if (value != null) {
            supportEmail = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setTermsUrl(String value) {
        if (value != null) {
            termsUrl = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setShareText(String value) {
        if (value != null) {
            shareText = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setInterstitialAdId(String value) {
        if (value != null) {
            interstitialAdId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setMediumAdId(String value) {
        if (value != null) {
            mediumAdId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setUserId(String value) {
        if (value != null) {
            userId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setPackageName(String value) {
        if (value != null) {
            packageName = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setAppOpenAdId(String value) {
        if (value != null) {
            appOpenAdId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setPrivacyUrl(String value) {
        if (value != null) {
            privacyUrl = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setBannerAdId(String value) {
        if (value != null) {
            bannerAdId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setAppKey(String value) {
        if (value != null) {
            appKey = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setVersionName(String value) {
        if (value != null) {
            versionName = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setDeviceId(String value) {
        if (value != null) {
            deviceId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setNativeAdId(String value) {
        if (value != null) {
            nativeAdId = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    /**
     * applyFlag also overwrites sessionToken, so whichever of the two runs last decides its value.
     */
    public final void setSessionToken(String value) {
        if (value != null) {
            sessionToken = value;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Reads the value at key in the snapshot through CookieConfig, passing the current
     * sessionToken along, and writes the result back into sessionToken.
     */
    public final void applyFlag(String key, DataSnapshot snapshot) {
        sessionToken = CookieConfig.readConfigValue(snapshot, key, sessionToken);
        // Saved under SHOW_ADS whatever key was read, so the stored preference name does not
        // follow the key argument.
        AdPreferences.getInstance().putString("SHOW_ADS", sessionToken);
        // getInstance throws when no BaseApplication has been constructed, and by then the field
        // and the preference have already been written.
        BaseApplication.getInstance().trackEventWithValue("SHOW_ADS", sessionToken);
    }
}
