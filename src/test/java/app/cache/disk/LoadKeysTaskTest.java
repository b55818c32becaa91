/*
 * Robolectric tests of LoadKeysTask, which reads stored cache keys on a worker thread and hands
 * them to CacheKeysCallback. While manager.loadingKeys is true, loadAd queues its request in
 * pendingRequests instead of creating a cached ad. The callback's results arrive on the main
 * looper, where the manager adds the stored keys to cachedAds, clears loadingKeys and replays the
 * queued requests.
 */
package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cache.model.AdError;
import app.cache.model.listener.AdLoadListener;
import app.support.storage.CookieConfig;

@RunWith(RobolectricTestRunner.class)
public class LoadKeysTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> failed = new ArrayList<>();
    private final AdLoadListener listener = new AdLoadListener() {
        @Override public void onAdLoaded(AdError ad) { }
        @Override public void onAdFailed(AdError ad) { failed.add(ad.getErrorMessage()); }
    };

    private AdCacheManager loadKeysWithOnePendingRequest() throws InterruptedException {
        AdCacheManager manager = new AdCacheManager();
        // Set by hand, so the next loadAd is queued as if a key load were in progress.
        manager.loadingKeys = true;
        manager.loadAd(context, this, "pending", null, listener);
        assertTrue(manager.cachedAds.isEmpty());
        Thread reader = new Thread(new LoadKeysTask(context, new CacheKeysCallback(manager, context)));
        reader.start();
        reader.join();
        // After the reader thread finishes, loadingKeys is still true, because the result waits on
        // the main looper.
        assertTrue(manager.loadingKeys);
        // idle delivers the keys and replays the queued request.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.loadingKeys);
        assertTrue(manager.pendingRequests.isEmpty());
        // The replayed request finds no ad and reports no fill.
        assertEquals("[no fill]", failed.toString());
        return manager;
    }

    @Test
    public void storedKeysAreLoadedThenPendingRequestsReplayed() throws Exception {
        for (String key : new String[] {"banner", "splash"}) {
            DiskKeyEntry entry = new DiskKeyEntry();
            entry.key = key;
            // Each key is stored as its own file, named by the key, under startapp_ads/keys.
            CookieConfig.write(context, "startapp_ads/keys", key, entry);
        }
        AdCacheManager manager = loadKeysWithOnePendingRequest();
        // Two stored keys plus the replayed pending one make three cached ads.
        assertEquals(3, manager.cachedAds.size());
        assertTrue(manager.cachedAds.keySet().containsAll(List.of("banner", "splash", "pending")));
    }

    @Test
    public void withNoStoredKeysPendingRequestsAreStillReplayed() throws Exception {
        // With nothing stored, the replayed request is the only entry.
        assertEquals(List.of("pending"), new ArrayList<>(loadKeysWithOnePendingRequest().cachedAds.keySet()));
    }
}
