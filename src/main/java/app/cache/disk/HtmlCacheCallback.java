/*
 * Turns the outcome of an HTML caching step into ad listener calls, passing the same ad on success
 * and on failure. A failure reason is only logged.
 */
package app.cache.disk;

import android.util.Log;

import app.net.http.EditorUtils;
import app.cache.formats.ads.Ad;
import app.cache.model.listener.AdLoadListener;
import app.support.storage.CookieConfig;

public final class HtmlCacheCallback implements EditorUtils.Callback {
    public final AdLoadListener listener;
    public final Ad ad;

    public HtmlCacheCallback(AdLoadListener adLoadListener, Ad ad) {
        this.listener = adLoadListener;
        this.ad = ad;
    }

    @Override
    public final void onSuccess() {
        this.listener.onAdLoaded(this.ad);
    }

    @Override
    public final void onFailure(String reason) {
        CookieConfig.log("DiskAdCacheManager", Log.DEBUG, "Html Cache failed: " + reason);
        this.listener.onAdFailed(this.ad);
    }
}
