/*
 * Holds cache settings in a static instance, which load replaces with the stored copy or with
 * defaults, and which save replaces and then persists. A stored copy whose version differs from
 * the current default is merged with a fresh instance before it is used.
 */
package app.cache.disk;

import android.content.Context;

import app.cache.common.Constants;
import app.cache.common.annotation.Persist;
import app.net.http.EditorUtils;
import app.support.storage.CookieConfig;

import java.io.Serializable;

public class CacheMetadata implements Serializable {

    public static transient CacheMetadata instance = new CacheMetadata();

    @Persist(nested = true)
    public Ads ads = new Ads();

    public float factor = 20.0f;

    public String version = Constants.DEFAULT_VERSION;

    public static void load(Context context) {
        CacheMetadata stored = CookieConfig.read(context, "StartappCacheMetadata", CacheMetadata.class);
        CacheMetadata defaults = new CacheMetadata();
        if (stored != null) {
            if (!Constants.DEFAULT_VERSION.equals(stored.version)) {
                // stored under another version: merge it with a fresh instance
                EditorUtils.merge(stored, defaults);
            }
            instance = stored;
        } else {
            instance = defaults;
        }
    }

    public static void save(Context context, CacheMetadata metadata) {
        // Stamping the current version lets a later load of this copy skip the merge.
        metadata.version = Constants.DEFAULT_VERSION;
        instance = metadata;
        CookieConfig.write(context, null, "StartappCacheMetadata", metadata);
    }
}
