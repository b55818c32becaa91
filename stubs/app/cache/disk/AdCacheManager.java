package app.cache.disk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cache.formats.ads.Ad;
import app.cache.model.listener.AdLoadListener;
import app.net.request.AdOptions;

/**
 * Stand-in for the SDK's ad cache manager: requests wait while the stored keys are read, then each
 * key gets a CachedAd. No ad server can be had here, so a listener hears "no fill".
 */
public class AdCacheManager {
    public boolean loadingKeys;
    public final List<PendingRequest> pendingRequests = new ArrayList<>();
    public final Map<String, CachedAd> cachedAds = new LinkedHashMap<>();

    public void loadAd(Context context, Object owner, String key, AdOptions options, AdLoadListener listener) {
        if (loadingKeys) {
            pendingRequests.add(new PendingRequest(owner, key, options, listener));
        } else {
            loadAdInternal(context, owner, key, options, listener, false);
        }
    }

    public void loadAdInternal(Context context, Object owner, String key, AdOptions options, AdLoadListener listener, boolean fromDisk) {
        cachedAds.put(key, new CachedAd(key, null));
        if (listener != null) {
            listener.onAdFailed(new Ad("no fill"));
        }
    }

    public static class PendingRequest {
        public final Object owner;
        public final String key;
        public final AdOptions options;
        public final AdLoadListener listener;

        public PendingRequest(Object owner, String key, AdOptions options, AdLoadListener listener) {
            this.owner = owner;
            this.key = key;
            this.options = options;
            this.listener = listener;
        }
    }
}
