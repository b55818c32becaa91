/*
 * Tests CacheServiceManager, which holds the app context and an optional upstreamCache client and
 * decides from ConfigRegistry flags when to connect to and disconnect from a cache service.
 * Connection is started by initialize, by app-state events or by scheduleDisconnect, and the
 * service arrives through CacheConnectionCallbacks before callService uses it. Timed steps run on
 * the main looper, which the tests advance by hand.
 */
package app.proto.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import app.ads.internal.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CacheServiceManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CacheServiceManager manager = new CacheServiceManager();

    /**
     * The registry is a process-wide singleton, so every flag a test sets is cleared afterwards.
     */
    @After
    public void resetFlags() {
        ConfigRegistry registry = ConfigRegistry.getInstance();
        registry.setValue(ConfigFlags.CACHE_CONNECT_ON_INIT, null);
        registry.setValue(ConfigFlags.CACHE_CONNECT_ON_APP_STATE, null);
        registry.setValue(ConfigFlags.CACHE_DELAYED_DISCONNECT, null);
    }

    @Test
    public void callServiceAnswersEmptyWithoutAServiceAndLogsItsFailure() {
        // With no service bound, callService still returns a response object rather than null.
        assertNotNull(manager.callService(new CacheRequest()));

        CacheResponse answer = new CacheResponse();
        // onConnected hands the manager the service; a lambda acting as the service lets the test
        // choose its answer.
        new CacheConnectionCallbacks(manager).onConnected(request -> answer);
        assertSame(answer, manager.callService(new CacheRequest()));

        // A RemoteException from the service is caught; the caller gets an empty response and the
        // failure is logged under the Ads tag.
        new CacheConnectionCallbacks(manager).onConnected(request -> { throw new RemoteException(); });
        CacheResponse empty = manager.callService(new CacheRequest());
        assertNotNull(empty);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("cache service"));
    }

    @Test
    public void initializeOnlyRecordsTheContextByDefault() {
        // A null context is ignored rather than stored.
        manager.initialize(null);
        assertNull(manager.appContext);
        manager.initialize(app);
        assertSame(app, manager.appContext);
        assertNull(manager.upstreamCache);
    }

    @Test
    public void initializeConnectsWhenSetToAndTheFailedConnectionIsDropped() {
        ConfigRegistry.getInstance().setValue(ConfigFlags.CACHE_CONNECT_ON_INIT, true);
        manager.initialize(app);
        CacheServiceClient client = manager.upstreamCache;
        assertTrue(client.isConnecting());
        // While a connection is pending, another connect call keeps the same client instead of
        // starting a second one.
        manager.connect();
        assertSame(client, manager.upstreamCache);
        // Running the queued main-looper work lets the bind attempt fail in this test environment,
        // after which the manager drops the client.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.upstreamCache);
    }

    @Test
    public void initializeConnectsOnTheAppStateSignal() {
        ConfigRegistry.getInstance().setValue(ConfigFlags.CACHE_CONNECT_ON_APP_STATE, true);
        manager.initialize(app);
        assertNull(manager.upstreamCache);
        // The foreground event starts a connection; event 2 then drops it.
        ServiceRegistry.getAppStateTracker().handleEvent(CacheAppStateListener.FOREGROUND);
        assertNotNull(manager.upstreamCache);
        ServiceRegistry.getAppStateTracker().handleEvent(2);
        assertNull(manager.upstreamCache);
    }

    @Test
    public void scheduleDisconnectConnectsThenDisconnectsAfterTheDelay() {
        manager.initialize(app);
        manager.scheduleDisconnect();
        // Without the delayed-disconnect flag the call neither connects nor posts the disconnect
        // task.
        assertNull(manager.upstreamCache);
        assertFalse(AdUtilities.mainHandler.hasCallbacks(manager.disconnectTask));

        ConfigRegistry.getInstance().setValue(ConfigFlags.CACHE_DELAYED_DISCONNECT, true);
        manager.scheduleDisconnect();
        assertTrue(manager.upstreamCache.isConnecting());
        // After nine seconds the disconnect is still pending; one more second runs it, so the
        // delay is over nine seconds and at most ten.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertTrue(AdUtilities.mainHandler.hasCallbacks(manager.disconnectTask));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(AdUtilities.mainHandler.hasCallbacks(manager.disconnectTask));
    }

    @Test
    public void intentReceiverHandsTheBroadcastOnAsScreenOff() {
        List<Integer> events = new ArrayList<>();
        // The receiver forwards a screen-off broadcast to its listener as event 3.
        new IntentReceiver(events::add).onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(List.of(3), events);
    }
}
