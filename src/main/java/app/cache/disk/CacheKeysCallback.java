/*
 * Carries the cache manager and the context that the callback acts on; both are public and set
 * only in the constructor.
 */
package app.cache.disk;

import android.content.Context;

public class CacheKeysCallback implements AdCacheCallback {
    public final AdCacheManager manager;
    public final Context context;

    public CacheKeysCallback(AdCacheManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
