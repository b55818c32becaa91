/*
 * Clears both the manager's client and its service together under mLock, so a reader holding the
 * lock never sees one cleared without the other.
 */
package app.proto.internal;

/** Told by CacheServiceClient when the cache service cannot be connected: the manager drops the client. */
public final class CacheConnectionFailedListener {
    private final CacheServiceManager manager;

    public CacheConnectionFailedListener(CacheServiceManager manager) {
        this.manager = manager;
    }

    public void onConnectionFailed() {
        synchronized (manager.mLock) {
            manager.upstreamCache = null;
            manager.cacheService = null;
        }
    }
}
