/*
 * Checks the application's start-up wiring under Robolectric: that the dependency container
 * resolves every screen's ViewModel, that configureAds copies stored ad preferences into the
 * static AdConfig fields and creates the StartApp ad, and that analytics events reach the log
 * under the "Analytics" tag. Each test uses the same application instance that Robolectric built
 * for the run.
 */
package com.welbetra.fonts.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdConfig;
import app.ads.AdPreferences;
import app.ads.BaseApplication;
import app.arts.state.ArtsViewModel;
import app.demo.DemoViewModel;
import app.font.state.ContextViewModel;
import app.font.state.FontListViewModel;
import app.font.state.TitledViewModel;
import app.util.ext.android.common.CookieConfig;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class StylishfontsApplicationTest {
    /**
     * Robolectric builds the application named in the manifest, so this cast holds only while
     * StylishfontsApplication is that class.
     */
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startsKoinSoThatEveryViewModelResolves() {
        // A fully set-up activity serves as the ViewModelStoreOwner, so each lookup goes through
        // the real store and factory.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Class<?> type : new Class<?>[]{TitledViewModel.class, FontListViewModel.class, DemoViewModel.class, ArtsViewModel.class}) {
            // getViewModel returns an instance of the requested type only if its definition is
            // registered; a missing one fails this assertion for that class.
            assertTrue(type.isInstance(CookieConfig.getViewModel(owner, Reflection.getOrCreateKotlinClass(type), null, null)));
        }
        ContextViewModel settings = (ContextViewModel) CookieConfig.obtainViewModel(owner, Reflection.getOrCreateKotlinClass(ContextViewModel.class), null, null);
        // The settings model must hold the application itself, not the activity, so it cannot keep
        // a finished activity alive.
        assertSame(app, settings.context);
    }

    @Test
    public void configureAdsSetsWhatTheSplashAndTheAdsRead() {
        // The preference must be written before configureAds, because that call reads it into
        // AdConfig.alternativeMediationType.
        AdPreferences.getInstance().putString("ALTERNATIVE_ADTYPE", "startapp");
        app.configureAds();
        assertEquals("1.0", AdConfig.currentVersion);
        assertNotNull(app.startAppAd);
        assertEquals("startapp", AdConfig.alternativeMediationType);
    }

    @Test
    public void analyticsEventsGoToTheLog() {
        // This first call runs before splashStartTime is set and logs nothing, so "home_activity"
        // becomes entry 0 of the log.
        app.logSplashWaitTime();
        // A start time 50 ms in the past gives the second call a positive wait to report in its
        // millis bundle.
        app.splashStartTime = System.currentTimeMillis() - 50;
        BaseApplication.getInstance().trackEvent("home_activity");
        app.logSplashWaitTime();
        assertEquals("home_activity", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.startsWith("splash_wait_time Bundle[{millis="));
    }
}
