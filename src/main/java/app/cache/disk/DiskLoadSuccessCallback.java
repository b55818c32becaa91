/*
 * Receives a response read from disk, logs it and stores it on the cached ad, without notifying
 * any listener.
 */
package app.cache.disk;

import android.util.Log;

import app.cache.model.AdResponse;
import app.support.storage.CookieConfig;
import app.util.StringHelper;

public class DiskLoadSuccessCallback implements LoadCallback {

    public final CachedAd cachedAd;

    public DiskLoadSuccessCallback(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
    }

    @Override
    public void onLoaded(AdResponse response) {
        CookieConfig.log("CachedAd", Log.INFO, StringHelper.newBuilder("Success loading from disk: ").append(this.cachedAd.adName).toString());
        // Replaces any response stored earlier.
        this.cachedAd.response = response;
    }
}
