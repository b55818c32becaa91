/*
 * Drives the advanced-features sheet inside HomeActivity under Robolectric: opening it from the
 * floating button, the bubble switch, the timer picker and the demo link. The switch depends on
 * whether the secure settings list the typing service as enabled and on the stored REACH flag,
 * plus an optional rewarded-video gate that the stubbed ad classes let the tests drive by calling
 * the listener directly.
 */
package app.ui.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.demo.DemoActivity;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class AdvancedFeaturesFragmentTest {
    /**
     * Preference key of the bubble switch, used exactly as the app stores it.
     */
    private static final String REACH = "ACCESSIBILYT_REACH";
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @After
    public void tearDown() {
        // fill is static and would make every later test's ad request succeed.
        AdRequest.fill = false;
    }

    private AdvancedFeaturesFragment openFromHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab_accesibility).performClick();
        // The sheet is shown through a fragment transaction, so the main looper must run before
        // the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (AdvancedFeaturesFragment) home.getSupportFragmentManager().findFragmentByTag("AdvancedFeaturesFragment");
    }

    private static void enableService() {
        // Marks the typing service as enabled in the secure settings that the sheet reads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.welbetra.fonts.stylishfonts/.accesbility.DetectTypingService");
    }

    private static boolean switchOn(AdvancedFeaturesFragment sheet) {
        return ((SwitchCompat) sheet.requireView().findViewById(R.id.switch_tb)).isChecked();
    }

    private static void tapSwitch(AdvancedFeaturesFragment sheet) {
        // The tap goes to the surrounding layout, not the switch itself, and queued work is run so
        // the result is visible.
        sheet.requireView().findViewById(R.id.lay_switch_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withTheServiceEnabledTheSwitchTurnsTheBubbleOnAndOff() {
        enableService();
        AdvancedFeaturesFragment sheet = openFromHome();
        // The sheet opens with the switch off since nothing was stored; each tap then flips both
        // the switch and the stored flag.
        assertFalse(switchOn(sheet));
        tapSwitch(sheet);
        assertTrue(switchOn(sheet));
        assertTrue(SharedPreferenceStorage.get(app, REACH, false));
        tapSwitch(sheet);
        assertFalse(switchOn(sheet));
        assertFalse(SharedPreferenceStorage.get(app, REACH, true));
    }

    @Test
    public void withTheServiceOffTheSwitchOpensTheAccessibilitySettings() {
        SharedPreferenceStorage.put(app, REACH, true);
        AdvancedFeaturesFragment sheet = openFromHome();
        assertFalse(switchOn(sheet));
        tapSwitch(sheet);
        // With the service off the tap sends the user to the system accessibility settings and
        // changes neither the switch nor the stored true.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(switchOn(sheet));
        assertTrue(SharedPreferenceStorage.get(app, REACH, false));
    }

    @Test
    public void theStoredStateShowsWhileTheServiceIsEnabled() {
        enableService();
        SharedPreferenceStorage.put(app, REACH, true);
        // The stored flag shows as checked because the service is enabled too.
        assertTrue(switchOn(openFromHome()));
    }

    @Test
    public void behindTheRewardGateTheSwitchFlipsOnlyAfterAWatchedVideo() {
        enableService();
        // "T" in SHOW_REWARD_ADS turns the gate on and fill makes the ad load, so a tap shows a
        // video instead of flipping the switch.
        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", "T");
        AdRequest.fill = true;
        AdvancedFeaturesFragment sheet = openFromHome();
        tapSwitch(sheet);
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(home);
        // Closing the video without a reward leaves the switch off and shows the not-earned toast.
        video.listener.onRewardedVideoAdClosed();
        assertFalse(switchOn(sheet));
        assertEquals(home.getString(R.string.reward_not_earned), ShadowToast.getTextOfLatestToast());
        tapSwitch(sheet);
        // The instance is fetched again after the second tap to get the listener set for that
        // showing.
        video = MobileAds.getRewardedVideoAdInstance(home);
        video.listener.onRewarded(new RewardItem("coins", 1));
        video.listener.onRewardedVideoAdClosed();
        assertTrue(switchOn(sheet));
        assertTrue(SharedPreferenceStorage.get(app, REACH, false));
    }

    @Test
    public void theTimerOffersFiveToFortyFiveSecondsAndSavesTheChoice() {
        AdvancedFeaturesFragment sheet = openFromHome();
        TextView timer = sheet.requireView().findViewById(R.id.tv_timer_dropdown);
        assertEquals("5", timer.getText().toString());
        timer.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(picker).getItems();
        // The nine choices run from 5 to 45 in steps of 5, so item 5 is 30.
        assertEquals(9, items.length);
        assertEquals("45", items[8].toString());
        shadowOf(picker).clickOnItem(5);
        // The choice is stored as text under BUBBLE_TIMER, read here with default "5", and shown
        // in the dropdown.
        assertEquals("30", SharedPreferenceStorage.get(app, "BUBBLE_TIMER", "5"));
        assertEquals("30", timer.getText().toString());
    }

    @Test
    public void seeDemoOpensTheOnboardingWhichThenJustCloses() {
        openFromHome().requireView().findViewById(R.id.tv_see_demo).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), intent.getComponent().getClassName());
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        // Three taps on next pass the onboarding pages; the last one finishes the activity without
        // starting another.
        for (int page = 0; page < 3; page++) {
            demo.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(demo.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first-time flag still reads true, so finishing the demo from here does not clear it.
        assertTrue(SharedPreferenceStorage.get(app, "IS_FIRST_TIME", true));
    }
}
