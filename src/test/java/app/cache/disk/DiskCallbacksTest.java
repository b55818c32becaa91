/*
 * Robolectric tests of the disk cache callbacks, each recording the calls it hears in one list.
 * HtmlCacheCallback passes its ad to the listener as loaded or failed. DiskLoadSuccessCallback
 * keeps the response on its CachedAd, and DiskLoadCallback forwards loads but turns a failure into
 * a no-fill report.
 */
package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.cache.formats.ads.Ad;
import app.cache.model.AdError;
import app.cache.model.AdResponse;
import app.cache.model.listener.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class DiskCallbacksTest {
    private final List<String> heard = new ArrayList<>();
    private final AdLoadListener listener = new AdLoadListener() {
        @Override public void onAdLoaded(AdError ad) { heard.add("loaded " + ad.getErrorMessage()); }
        @Override public void onAdFailed(AdError ad) { heard.add("failed " + ad.getErrorMessage()); }
    };
    /**
     * A lambda works here, so CachedAd.Listener has a single method.
     */
    private final CachedAd.Listener cachedListener = ad -> heard.add("cached " + ad.getErrorMessage());

    @Test
    public void htmlCachePassesTheAdOnAsLoadedOrFailed() {
        HtmlCacheCallback callback = new HtmlCacheCallback(listener, new Ad("none"));
        callback.onSuccess();
        // The failure reason is not forwarded; the listener gets the ad's own message, none.
        callback.onFailure("disk full");
        assertEquals("[loaded none, failed none]", heard.toString());
    }

    @Test
    public void aDiskLoadIsKeptAndAFailedOneFallsBack() {
        CachedAd cachedAd = new CachedAd("splash", cachedListener);
        AdResponse response = new AdResponse();
        new DiskLoadSuccessCallback(cachedAd).onLoaded(response);
        assertSame(response, cachedAd.response);

        DiskLoadCallback callback = new DiskLoadCallback(cachedAd, cachedListener);
        callback.onAdLoaded(new Ad("none"));
        callback.onAdFailed(new Ad("gone"));
        // A failed disk load clears the response that DiskLoadSuccessCallback stored earlier.
        assertNull(cachedAd.response);
        // The failed ad's own message, gone, is replaced by no fill.
        assertEquals("[cached none, cached no fill]", heard.toString());
        // The failure is the second CachedAd log entry and names the cached ad's key.
        assertEquals("Failed to load splash from disk", ShadowLog.getLogsForTag("CachedAd").get(1).msg);
    }
}
