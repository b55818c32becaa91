/*
 * Tests SplashActivity's start-up: the name and version it shows, the app-open analytics event,
 * and how the remote config read through FirebaseDatabase decides the next screen. The database
 * reads the JSON file named by a system property. remoteConfig writes a fresh file with chosen
 * update versions and points the property at it, and restoreTheSampleDatabase puts the original
 * value back after each test. launch sets up the splash, drains the main looper and returns the
 * next started intent. That intent is null while the splash is still waiting or is showing an
 * update dialog. The timeout tests rely on the splash scheduling its fallback on the main looper.
 */
package com.welbetra.fonts.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welbetra.fonts.stylishfonts.demo.DemoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import com.google.firebase.database.FirebaseDatabase;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LINK = "market://details?id=com.welbetra.fonts.stylishfonts";
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();
    /**
     * The property's value from before any test ran, restored after each test.
     */
    private final String sample = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
    private SplashActivity splash;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreTheSampleDatabase() {
        // System properties outlive a test, so without this a changed or cleared file path would
        // affect the tests that follow.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, sample);
    }

    private Intent launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A null result means the splash has not started another screen yet.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Points the database at a remote config with these update versions (the app is 1.0). */
    private void remoteConfig(String mandatory, String optional) throws Exception {
        File file = folder.newFile();
        // The app is at 1.0, so a version of 1.1 asks for an update while 0 or 1.0 does not, as
        // the tests below rely on.
        Files.write(file.toPath(), ("{\"MultiAds\": {\"update\": {\"optionalVersion\": \"" + optional
                + "\", \"navigationlink\": \"" + LINK + "\", \"mandatoryVersion\": \"" + mandatory
                + "\", \"message\": \"Get 1.1\", \"buttontitile\": \"Update\"}, \"MediationType\": \"facebook\","
                + " \"Admob\": {\"Banner1\": \"banner-7\"}, \"StartApp\": {\"AppId\": \"app-8\"}}}").getBytes());
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    private AlertDialog updateDialog() {
        // The latest dialog must be the update prompt, showing the config's message and button
        // title.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Get 1.1", shadowOf(dialog).getMessage().toString());
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // for the font's description
    public void startShowsTheNameInPacificoAndTheVersionAndLogsTheAppOpen() {
        launch();
        TextView name = splash.findViewById(R.id.tv1);
        assertEquals("Stylish Fonts", name.getText().toString());
        assertTrue(shadowOf(name.getTypeface()).getFontDescription().getFamilyName().endsWith("Pacifico-Regular.ttf"));
        assertEquals("Version - 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.startsWith("AppOpen Bundle[") && log.msg.contains("model=")));
    }

    @Test
    public void offlineMovesOnAtOnceWithoutTheDatabase() {
        // With no active network, the splash is expected to move on without idling the looper and
        // without creating the database.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(DemoActivity.class.getName(), screenOf(shadowOf(app).getNextStartedActivity()));
        assertNull(app.database);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theRemoteConfigStoresTheAdSettingsAndWithoutUpdateMovesOn() throws Exception {
        // When no update is needed, the config's ad settings are expected to be saved into shared
        // preferences before the splash moves on.
        remoteConfig("0", "1.0");
        assertEquals(DemoActivity.class.getName(), screenOf(launch()));
        assertEquals("facebook", SharedPreferenceStorage.getData(app, "ADTYPE", ""));
        assertEquals("banner-7", SharedPreferenceStorage.getData(app, "BANNER", ""));
        assertEquals("app-8", SharedPreferenceStorage.getData(app, "STARTAPPID", ""));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMandatoryUpdateIsLeftOnlyThroughTheStore() throws Exception {
        remoteConfig("1.1", "1.1");
        assertNull(launch());
        AlertDialog dialog = updateDialog();
        // A mandatory update hides the cancel button and cannot be dismissed, so the store link is
        // the only way out.
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button opens the store link and starts no other screen. The dialog is
        // expected to still be showing afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(LINK, store.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
        updateDialog();
    }

    @Test
    public void anOptionalUpdateCanBeCancelledToMoveOn() throws Exception {
        remoteConfig("0", "1.1");
        assertNull(launch());
        AlertDialog dialog = updateDialog();
        // Cancelling an optional update closes the dialog and goes to the demo screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DemoActivity.class.getName(), screenOf(shadowOf(app).getNextStartedActivity()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDatabaseErrorMovesOnWithoutWaiting() throws Exception {
        // A path to a file that does not exist makes the read fail, and the splash should then
        // move on at once instead of waiting for the timeout.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, new File(folder.getRoot(), "missing.json").getPath());
        assertEquals(DemoActivity.class.getName(), screenOf(launch()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAnAnswerTheSplashWaitsNineSecondsThenSaysSoAndMovesOn() {
        // With no file property the database never answers, so only the timeout can move the
        // splash on.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        assertNull(launch());
        // At 8900 ms nothing has started yet. The next 100 ms reaches 9000 ms, when the toast
        // shows and the demo screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Could not load the settings, continuing.", ShadowToast.getTextOfLatestToast());
        assertEquals(DemoActivity.class.getName(), screenOf(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void theTimeoutDoesNothingOnceTheConfigHasAnswered() {
        // Here the sample config answers at once, so the later timeout must neither show a toast
        // nor start a second screen.
        assertEquals(DemoActivity.class.getName(), screenOf(launch()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
