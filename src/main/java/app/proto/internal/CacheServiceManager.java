/*
 * Keeps at most one connection to a remote cache service, with its client, context and service
 * fields guarded by mLock. initialize records the application context once and, depending on two
 * config flags, either connects at once or registers an app-state listener. connect builds a
 * client only when none exists, callService answers with an empty CacheResponse whenever no
 * service is bound or the remote call fails, and disconnect drops both client and service so a
 * later connect starts fresh. scheduleDisconnect connects and pushes a delayed disconnect back on
 * each call.
 */
package app.proto.internal;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import app.ads.internal.ServiceRegistry;
import app.common.CommonUtils;

import javax.annotation.concurrent.GuardedBy;

@SdkInternal
public final class CacheServiceManager {
    @GuardedBy("mLock")
    public CacheServiceClient upstreamCache;
    @GuardedBy("mLock")
    public Context appContext;
    @GuardedBy("mLock")
    public CacheService cacheService;
    /**
     * The same instance is removed and reposted in scheduleDisconnect, so at most one delayed
     * disconnect is pending.
     */
    public final Runnable disconnectTask = new CacheDisconnectRunnable(this);
    public final Object mLock = new Object();

    public final CacheResponse callService(CacheRequest request) {
        synchronized (this.mLock) {
            if (this.cacheService == null) {
                return new CacheResponse();
            }
            try {
                return this.cacheService.getResponse(request);
            } catch (RemoteException remoteException) {
                CommonUtils.logError("Unable to call into cache service.", remoteException);
                return new CacheResponse();
            }
        }
    }

    /**
     * Does nothing before initialize has stored a context or while a client exists; callers
     * already holding mLock may call it, as Java locks are reentrant.
     */
    public final void connect() {
        synchronized (this.mLock) {
            if (this.appContext != null && this.upstreamCache == null) {
                this.upstreamCache = new CacheServiceClient(this.appContext, ServiceRegistry.getLooperProvider().getLooper(), new CacheConnectionCallbacks(this), new CacheConnectionFailedListener(this));
                this.upstreamCache.connect();
            }
        }
    }

    public final void initialize(Context context) {
        if (context == null) {
            return;
        }
        synchronized (this.mLock) {
            if (this.appContext != null) {
                return;
            }
            // Storing the application context, not the caller's, keeps the manager from holding a
            // shorter-lived context.
            this.appContext = context.getApplicationContext();
            if (ConfigRegistry.getInstance().getValue(ConfigFlags.CACHE_CONNECT_ON_INIT).booleanValue()) {
                this.connect();
            } else {
                if (ConfigRegistry.getInstance().getValue(ConfigFlags.CACHE_CONNECT_ON_APP_STATE).booleanValue()) {
                    ServiceRegistry.getAppStateTracker().addListener(new CacheAppStateListener(this));
                }
            }
        }
    }

    public final void disconnect() {
        synchronized (this.mLock) {
            if (this.upstreamCache == null) {
                return;
            }
            if (this.upstreamCache.isConnected() || this.upstreamCache.isConnecting()) {
                this.upstreamCache.disconnect();
            }
            // Both references are cleared even when the client was neither connected nor
            // connecting.
            this.upstreamCache = null;
            this.cacheService = null;
            Binder.flushPendingCommands();
        }
    }

    // Connects now and (re)schedules the delayed disconnect
    public final void scheduleDisconnect() {
        if (ConfigRegistry.getInstance().getValue(ConfigFlags.CACHE_DELAYED_DISCONNECT).booleanValue()) {
            synchronized (this.mLock) {
                this.connect();
                ServiceRegistry.getAdUtilities();
                // Example: with a 3000 ms delay, calls at 0 ms and 2000 ms leave a single
                // disconnect, at 5000 ms.
                AdUtilities.mainHandler.removeCallbacks(this.disconnectTask);
                ServiceRegistry.getAdUtilities();
                AdUtilities.mainHandler.postDelayed(this.disconnectTask, ConfigRegistry.getInstance().getValue(ConfigFlags.CACHE_DISCONNECT_DELAY_MS).longValue());
            }
        }
    }
}
