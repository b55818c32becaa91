/*
 * Robolectric tests of how AdManager picks ad networks and falls back between them, read through
 * the messages it logs under the Analytics tag. AdRequest.fill is a static switch that decides
 * whether ad requests fill. tearDown sets it back to false because it outlives a single test, and
 * the no-fill tests depend on that. initAds calls AdManager.initAds for the HOME screen with a
 * fresh container and StartAppAd, then advances the main looper so the loads and callbacks it
 * posts finish before the assertions. The tests cover no-fill fallback, filled ads, the facebook
 * app check, rewarded video and the loading dialog.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welbetra.fonts.stylishfonts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private FrameLayout container;
    private int watched;
    private int skipped;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        AdRequest.fill = false;
    }

    /**
     * Returns the msg of each Analytics log entry in order; these are the event names the
     * assertions look for.
     */
    static List<String> events() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private void initAds(String adType, String alternative) {
        AdManager.initAds(adType, alternative, "HOME", activity, container, new StartAppAd(activity), "int-id", "banner-id", "fb-int", "fb-banner", false, false);
        // idleFor runs tasks posted up to one second ahead, not only those due now, so delayed ad
        // callbacks also complete.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void noFillFallsBackToTheAlternativeNetworkOnce() {
        initAds("admob", "startapp");
        // With nothing filling, the banner in the container is StartApp's Banner, the alternative
        // network's.
        assertTrue(container.getChildAt(0) instanceof Banner);
        List<String> events = events();
        // Event names follow network_kind_screen written twice, then the outcome; for example
        // admob, banner and HOME give admob_banner_HOME_admob_banner_HOME_fail.
        assertTrue(events.contains("admob_banner_HOME_admob_banner_HOME_fail"));
        assertTrue(events.contains("startapp_banner_total_showed"));
        assertTrue(events.contains("admob_intestrial_HOME_admob_intestrial_HOME_fail"));
        // StartApp is the alternative itself, so its failure only closes the dialog.
        assertTrue(events.contains("startapp_intestrial_HOME_startapp_intestrial_HOME_fail"));
        // Once both interstitial attempts have failed, the last dialog shown is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filledAdsAreShownAndLogged() {
        AdRequest.fill = true;
        initAds("admob", "facebook");
        // With fill on, AdMob's own AdView is the banner.
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The success event ends in sucess, spelled exactly that way.
        assertTrue(events().contains("admob_intestrial_HOME_admob_intestrial_HOME_sucess"));
        // The filled AdMob banner logs banner_total_showed with no network prefix, while the
        // StartApp fallback logs startapp_banner_total_showed.
        assertTrue(events().contains("banner_total_showed"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookWithoutTheFacebookAppUsesTheAlternative() {
        initAds("facebook", "startapp");
        // Facebook is the chosen network, but with no facebook app installed the banner goes
        // straight to StartApp.
        assertTrue(container.getChildAt(0) instanceof Banner);
        // No facebook failure is logged, which shows facebook was never requested.
        assertFalse(events().contains("facebook_banner_HOME_facebook_banner_HOME_fail"));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Registering com.facebook.katana with the shadow package manager makes facebook eligible,
        // so the second run requests it and fails for lack of fill.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        initAds("facebook", "startapp");
        assertTrue(events().contains("facebook_banner_HOME_facebook_banner_HOME_fail"));
        assertTrue(events().contains("facebook_intestrial_HOME_facebook_intestrial_HOME_fail"));
    }

    @Test
    public void rewardedOnlyGrantsTheRewardWhenNothingFills() {
        AdManager.INSTANCE.setGlobalAdmobRewardId("reward-id");
        // The first callback counts watched rewards and the second counts skips.
        AdManager.INSTANCE.showRewardedVideo(activity, () -> { watched++; return Unit.INSTANCE; }, () -> { skipped++; return Unit.INSTANCE; }, true);
        // idle runs the load and result callbacks that showRewardedVideo posted.
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing filling, the watched callback still runs once and the skip callback never
        // runs.
        assertEquals(1, watched);
        assertEquals(0, skipped);
        assertFalse(events().contains("facebook_reward_load_fail"));
    }

    @Test
    public void loadingDialogIsOneUncancelableDialogWithItsMessage() {
        AdManager.INSTANCE.showLoadingDialog(activity, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdManager.INSTANCE.showLoadingDialog(activity, false);
        // A second call while the dialog is open creates no new dialog; the latest dialog is still
        // the same instance.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside touch cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.loading_ad), ((TextView) dialog.findViewById(ResourceIds.txt_msg)).getText().toString());
        // Running PreloadTask closes the loading dialog.
        PreloadTask.INSTANCE.run();
        assertFalse(dialog.isShowing());

        // The factory builds a dialog with the same layout but the given message, so txt_msg shows
        // Hi.
        Dialog message = ProgressDialogHelper.Factory.showProgressDialog(ProgressDialogHelper.FACTORY, activity, "Hi", 0);
        assertEquals("Hi", ((TextView) message.findViewById(ResourceIds.txt_msg)).getText().toString());
    }
}
