/*
 * Robolectric tests of DeviceInfo. initAdConfig copies saved ad preferences into AdConfig and
 * AdManager, applyFlag stores a remote flag and logs it, showRewardDialog offers a rewarded video,
 * and the device bundle and network checks run against Robolectric's defaults.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdConfig;
import com.google.firebase.database.DataSnapshot;
import app.ads.AdManager;
import app.ads.AdPreferences;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int watched;

    @Test
    public void splashSettingsComeBackUnderTheSameNames() {
        AdPreferences.getInstance().putString("ADTYPE", "startapp");
        AdPreferences.getInstance().putString("INTESTRIAL", "admob-interstitial");
        AdPreferences.getInstance().putString("REWARD", "admob-reward");
        AdPreferences.getInstance().putString("FACEBOOK_REWARD_ID", "facebook-reward");
        // The values saved under ADTYPE, INTESTRIAL, REWARD and FACEBOOK_REWARD_ID come back in
        // the fields the asserts read.
        DeviceInfo.initAdConfig(activity);
        assertEquals("startapp", AdConfig.mediationType);
        // No alternative was stored, yet startapp as the main network comes with facebook as the
        // alternative.
        assertEquals("facebook", AdConfig.alternativeMediationType);
        assertEquals("admob-interstitial", AdConfig.admobInterstitial);
        assertEquals("admob-reward", AdManager.INSTANCE.getGlobalAdmobRewardId());
        assertEquals("facebook-reward", AdManager.INSTANCE.getGlobalfacebookReward());

        AdConfig.INSTANCE.applyFlag("showAds", new DataSnapshot("T"));
        // One flag update sets both sessionToken and the entry in configValues.
        assertEquals("T", AdConfig.sessionToken);
        assertEquals("T", AdConfig.configValues.get("showAds"));
        // The first Analytics event logged is the SHOW_ADS one.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("SHOW_ADS"));
    }

    @Test
    public void rewardDialogPlaysTheVideoFromItsPositiveButton() {
        // The first callback counts the reward; the second, for a skip, does nothing.
        DeviceInfo.showRewardDialog(activity, () -> { watched++; return Unit.INSTANCE; }, () -> Unit.INSTANCE);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(com.welbetra.fonts.stylishfonts.R.string.watch_video_desp), shadowOf(dialog).getMessage().toString());
        // Pressing the positive button starts the video; idle then runs its posted callbacks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the reward callback runs once even though no ad was set to fill.
        assertEquals(1, watched);
    }

    @Test
    public void deviceFactsAndNetwork() {
        // app_version reads 1.0 from Robolectric's default package info.
        assertEquals("1.0", DeviceInfo.getDeviceInfoBundle(activity).getString("app_version"));
        // Robolectric reports a connected network by default.
        assertTrue(DeviceInfo.isNetworkAvailable(activity));
    }
}
