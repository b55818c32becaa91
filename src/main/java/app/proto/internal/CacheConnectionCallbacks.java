/*
 * Stores the connected service into the manager under the manager's mLock, the same lock the
 * failure listener takes to clear it.
 */
package app.proto.internal;

/** Told by CacheServiceClient when the cache service is connected. */
public final class CacheConnectionCallbacks {
    private final CacheServiceManager manager;

    public CacheConnectionCallbacks(CacheServiceManager manager) {
        this.manager = manager;
    }

    public void onConnected(CacheService service) {
        synchronized (manager.mLock) {
            manager.cacheService = service;
        }
    }
}
