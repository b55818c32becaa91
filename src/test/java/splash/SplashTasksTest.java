/*
 * Runs SplashState's timed start on Robolectric's paused main looper, advances the clock with
 * idle, and records every close callback and broadcast in heard. splash builds a state around a
 * SplashAd in a chosen display state. It registers two local receivers: the state's own, for
 * "ad.event", and one for the ad screen, which listens for the close action.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheEntry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.net.SignalManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTasksTest {
    private static final String CLOSE = "com.startapp.android.CloseAdActivity";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    private BroadcastReceiver receiver(String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(name + " " + intent.getAction());
            }
        };
    }

    private SplashState splash(SplashAd.DisplayState state) {
        SplashState splash = new SplashState();
        splash.splashAd = new SplashAd();
        splash.splashAd.displayState = state;
        splash.onClose = () -> heard.add("closed");
        splash.cacheEntry = new CacheEntry();
        splash.config = new SplashState.SplashConfig();
        splash.config.context = context;
        splash.config.receiver = receiver("splash");
        LocalBroadcastManager signals = LocalBroadcastManager.getInstance(context);
        signals.registerReceiver(splash.config.receiver, new IntentFilter("ad.event"));
        signals.registerReceiver(receiver("ad screen"), new IntentFilter(CLOSE));
        return splash;
    }

    private void idle(long millis) {
        // idleFor runs only the tasks due within the given time, so a test can stop one
        // millisecond short of a deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adShowsAfterTheMinimumTimeAndIsClosedAtTimeout() {
        SplashState splash = splash(SplashAd.DisplayState.LOADING);
        splash.start(2000, 5000);
        // At 1999 ms the minimum has not passed; the next 1 ms reaches 2000 and moves the ad from
        // LOADING to DISPLAYED without closing anything.
        idle(1999);
        assertFalse(splash.splashAd.minTimePassed);
        idle(1);
        assertTrue(splash.splashAd.minTimePassed);
        assertEquals(SplashAd.DisplayState.DISPLAYED, splash.splashAd.displayState);
        assertEquals("[]", heard.toString());

        // 3000 more ms reach the 5000 ms mark; idle(0) then runs what is already due, including
        // queued broadcasts.
        idle(3000);
        SignalManager.getInstance(context).send(new Intent("ad.event"));
        idle(0);
        assertTrue(splash.splashAd.closed);
        // The close callback runs before the ad screen hears the close action, and the splash
        // receiver has no entry for the event sent after the timeout.
        assertEquals("[closed, ad screen " + CLOSE + "]", heard.toString());
    }

    @Test
    public void adThatMustNotDisplayFinishesAndTimeoutLeavesIt() {
        SplashState splash = splash(SplashAd.DisplayState.DO_NOT_DISPLAY);
        splash.start(2000, 5000);
        // An ad that must not display is finished by the timeout but not closed, and nothing is
        // broadcast.
        idle(5000);
        assertTrue(splash.splashAd.finished);
        assertFalse(splash.splashAd.closed);
        assertEquals("[]", heard.toString());
    }

    @Test
    public void timeoutDoesNotCloseAnAdClosedAlready() {
        SplashState splash = splash(SplashAd.DisplayState.DISPLAYED);
        splash.splashAd.closed = true;
        splash.config.receiver = null;
        // The timeout task is run by hand, and a null receiver does not stop it; with the ad
        // already closed, it calls and sends nothing.
        new SplashTimeoutTask(splash).run();
        idle(0);
        assertEquals("[]", heard.toString());
    }
}
