package app.proto.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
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

    public final void connect() {
        synchronized (this.mLock) {
            if (this.appContext != null && this.upstreamCache == null) {
                CacheConnectionCallbacks connectionCallbacks = new CacheConnectionCallbacks(this);
                CacheConnectionFailedListener failedListener = new CacheConnectionFailedListener(this);
                this.upstreamCache = new CacheServiceClient(this.appContext, ServiceRegistry.getLooperProvider().getLooper(), connectionCallbacks, failedListener);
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
            this.appContext = context.getApplicationContext();
            ConfigFlag<Boolean> connectOnInit = ConfigFlags.CACHE_CONNECT_ON_INIT;
            if (ConfigRegistry.getInstance().getValue(connectOnInit).booleanValue()) {
                this.connect();
            } else {
                ConfigFlag<Boolean> connectOnAppState = ConfigFlags.CACHE_CONNECT_ON_APP_STATE;
                if (ConfigRegistry.getInstance().getValue(connectOnAppState).booleanValue()) {
                    CacheAppStateListener appStateListener = new CacheAppStateListener(this);
                    ServiceRegistry.getAppStateTracker().addListener(appStateListener);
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
            this.upstreamCache = null;
            this.cacheService = null;
            Binder.flushPendingCommands();
        }
    }

    // Connects now and (re)schedules the delayed disconnect
    public final void scheduleDisconnect() {
        ConfigFlag<Boolean> delayedDisconnect = ConfigFlags.CACHE_DELAYED_DISCONNECT;
        if (ConfigRegistry.getInstance().getValue(delayedDisconnect).booleanValue()) {
            synchronized (this.mLock) {
                this.connect();
                ServiceRegistry.getAdUtilities();
                AdUtilities.mainHandler.removeCallbacks(this.disconnectTask);
                ServiceRegistry.getAdUtilities();
                Handler handler = AdUtilities.mainHandler;
                Runnable runnable = this.disconnectTask;
                ConfigFlag<Long> disconnectDelay = ConfigFlags.CACHE_DISCONNECT_DELAY_MS;
                handler.postDelayed(runnable, ConfigRegistry.getInstance().getValue(disconnectDelay).longValue());
            }
        }
    }
}
