/*
 * Exercises CookieConfig's reward-ad gate and its accessibility-service lookup against the real
 * application and its shared preferences. The gate test depends on call order: each preference
 * written first changes what the later checks return. countUsage moves the stored usage count from
 * 4 up to the limit.
 */
package app.util.ext.android.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class CookieConfigTest {
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();

    @Test
    public void gateWaitsAtTheUsageLimitOrAfterTheRewardPeriodOnlyWhileSwitchedOn() {
        long now = System.currentTimeMillis();
        // With the count already at 4 but the switch preference not yet set, the gate stays closed
        // even for a last-shown time of 0.
        SharedPreferenceStorage.put(app, "COMMON_FUNCTIONALITY_USAGE_COUNT", 4);
        assertFalse(CookieConfig.shouldShowRewardAd(0L, app));

        SharedPreferenceStorage.put(app, "SHOW_REWARD_ADS", "T");
        assertFalse(CookieConfig.isUsageLimitReached(app, app));
        // One more use brings the count to the limit. A null second argument is expected to report
        // false whatever the count is.
        CookieConfig.countUsage(app);
        assertTrue(CookieConfig.isUsageLimitReached(app, app));
        assertFalse(CookieConfig.isUsageLimitReached(app, null));

        // A last-shown time one second past the reward period opens the gate, while one from a
        // second ago keeps it shut.
        assertTrue(CookieConfig.shouldShowRewardAd(now - CookieConfig.REWARD_PERIOD_MILLIS - 1000, app));
        assertFalse(CookieConfig.shouldShowRewardAd(now - 1000, app));
    }

    @Test
    public void findsThisAppsAccessibilityServiceInItsShortForm() {
        String service = "com.welbetra.fonts.stylishfonts.accesbility.DetectTypingService";
        assertFalse(CookieConfig.isAccessibilityServiceEnabled(app, service));
        // The system setting lists services as colon-separated package/.ShortClass entries. The
        // expected match is the short form of this app's service, listed after an unrelated entry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:com.welbetra.fonts.stylishfonts/.accesbility.DetectTypingService");
        assertTrue(CookieConfig.isAccessibilityServiceEnabled(app, service));
    }
}
