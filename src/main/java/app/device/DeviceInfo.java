/*
 * Static helpers for the ads flow: a bundle of device facts, a connectivity check, and the
 * rewarded-video path. initAdConfig copies stored settings into AdConfig's static fields, falling
 * back to fixed strings or to the fields' current values, then hands the reward ids to AdManager.
 * loadRewardAd always runs it first, so a video uses the latest stored ids. showRewardDialog puts
 * a confirmation in front of loadRewardAd.
 */
package app.device;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.welbetra.fonts.stylishfonts.R;

import java.util.Locale;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.base.CallbackClickListener;
import app.base.CancelClickListener;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Device facts for the analytics events, and the way into the rewarded video.
 */
public final class DeviceInfo {

    /**
     * Device and app facts sent with the app-open event; null when they cannot be read.
     */
    public static Bundle getDeviceInfoBundle(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("model", Build.MODEL);
            bundle.putString("manufacturer", Build.MANUFACTURER);
            bundle.putString("os_version", Build.VERSION.RELEASE);
            bundle.putInt("sdk_int", Build.VERSION.SDK_INT);
            // getPackageInfo throws NameNotFoundException when the package cannot be found. The
            // catch below turns that, or any other failure, into a null bundle, so callers must
            // handle null.
            bundle.putString("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            bundle.putString("language", Locale.getDefault().getLanguage());
            bundle.putString("country", Locale.getDefault().getCountry());
            return bundle;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and getActiveNetworkInfo returns null when there is no
        // active network. Both cases count as offline.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    /**
     * Loads the ad settings the splash stored into AdConfig, and the rewarded video ids into
     * AdManager.
     */
    public static void initAdConfig(Context context) {
        // When nothing is stored, the reward settings fall back to fixed default strings; for
        // example, showRewardAds becomes "F".
        AdConfig.showRewardAds = SharedPreferenceStorage.getData(context, "SHOW_REWARD_ADS", "F");
        AdConfig.admobRewardAd = SharedPreferenceStorage.getData(context, "REWARD", "YOUR_ADMOB_REWARD_AD_UNIT_ID");
        AdConfig.facebookRewardAdId = SharedPreferenceStorage.getData(context, "FACEBOOK_REWARD_ID", "YOUR_FACEBOOK_REWARD_PLACEMENT_ID");
        AdConfig.mediationType = SharedPreferenceStorage.getData(context, "ADTYPE", "admob");
        AdConfig.alternativeMediationType = SharedPreferenceStorage.getData(context, "ALTERNATIVE_ADTYPE", "facebook");
        // These fall back to the field's current value, so a key that was never stored leaves
        // whatever AdConfig already held. Running this twice changes nothing unless storage
        // changed in between.
        AdConfig.admobAppId = SharedPreferenceStorage.getData(context, "APPID", AdConfig.admobAppId);
        AdConfig.admobInterstitial = SharedPreferenceStorage.getData(context, "INTESTRIAL", AdConfig.admobInterstitial);
        AdConfig.admobBanner = SharedPreferenceStorage.getData(context, "BANNER", AdConfig.admobBanner);
        AdConfig.facebookInterstitialId = SharedPreferenceStorage.getData(context, "FACEBOOK_INTESTRIL_ID", AdConfig.facebookInterstitialId);
        AdConfig.facebookBannerId = SharedPreferenceStorage.getData(context, "FACEBOOK_BANNER_ID", AdConfig.facebookBannerId);
        AdConfig.startAppId = SharedPreferenceStorage.getData(context, "STARTAPPID", AdConfig.startAppId);
        AdConfig.sessionToken = SharedPreferenceStorage.getData(context, "SHOW_ADS", AdConfig.sessionToken);
        // These calls run after the fields are assigned, so AdManager receives the values just
        // read rather than earlier ones.
        AdManager.INSTANCE.setGlobalAdmobRewardId(AdConfig.admobRewardAd);
        AdManager.INSTANCE.setGlobalfacebookReward(AdConfig.facebookRewardAdId);
    }

    /**
     * Plays a rewarded video: AdMob first, then Facebook. onWatched runs when it was watched to
     * the end (or when neither network has one to play), onSkipped when it was closed before.
     */
    public static void loadRewardAd(Context context, Function0<Unit> onWatched, Function0<Unit> onSkipped) {
        // Settings are re-read on every call, so anything stored since the last call reaches this
        // video.
        initAdConfig(context);
        AdManager.INSTANCE.showRewardedVideo(context, onWatched, onSkipped, false);
    }

    /**
     * Asks first: the positive button plays the rewarded video, the negative one only closes the
     * dialog.
     */
    public static void showRewardDialog(Context context, Function0<Unit> onWatched, Function0<Unit> onSkipped) {
        // The dialog is built and shown at once, so context must be able to show a window, such as
        // an Activity.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(context.getString(R.string.watch_video_desp))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.watch_video), new CallbackClickListener(() -> {
                    // Runs only from the positive button. The negative button and a back-press
                    // cancel never reach onWatched or onSkipped.
                    loadRewardAd(context, onWatched, onSkipped);
                    // The lambda is a Function0<Unit>, so it has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }))
                .setNegativeButton(context.getString(R.string.cancel), CancelClickListener.INSTANCE)
                .show();
    }
}
