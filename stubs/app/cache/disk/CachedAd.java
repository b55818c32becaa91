package app.cache.disk;

import app.cache.formats.ads.Ad;
import app.cache.model.AdError;
import app.cache.model.AdResponse;

/**
 * Stand-in for the SDK's cached ad: it holds the ad's name and its response from disk. Its fallback
 * would load the ad from the ad server, which cannot be had here, so it tells the listener "no fill".
 */
public class CachedAd {
    public String adName;
    public AdResponse response;
    public final Listener listener;

    public CachedAd(String adName, Listener listener) {
        this.adName = adName;
        this.listener = listener;
    }

    public void fallback() {
        if (listener != null) {
            listener.onLoaded(new Ad("no fill"));
        }
    }

    public interface Listener {
        void onLoaded(AdError ad);
    }
}
