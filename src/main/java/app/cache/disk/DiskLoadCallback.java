/*
 * Bridges an ad load listener for an ad read from disk. A success is forwarded to the cached ad's
 * listener, while a failure logs, discards the cached response and switches the cached ad to its
 * fallback.
 */
package app.cache.disk;

import android.util.Log;

import app.cache.model.AdError;
import app.cache.model.listener.AdLoadListener;
import app.support.storage.CookieConfig;
import app.util.StringHelper;

public class DiskLoadCallback implements AdLoadListener {

    public final CachedAd cachedAd;

    public final CachedAd.Listener listener;

    public DiskLoadCallback(CachedAd cachedAd, CachedAd.Listener listener) {
        this.cachedAd = cachedAd;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdError error) {
        this.listener.onLoaded(error);
    }

    @Override
    public void onAdFailed(AdError error) {
        CookieConfig.log("CachedAd", Log.DEBUG, StringHelper.newBuilder("Failed to load ").append(this.cachedAd.adName).append(" from disk").toString());
        // The response is cleared before fallback runs.
        this.cachedAd.response = null;
        this.cachedAd.fallback();
    }
}
