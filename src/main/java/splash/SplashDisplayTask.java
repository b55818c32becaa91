/*
 * A Runnable that, when run, gives the SplashAd its close action and marks it DISPLAYED. The ad
 * and the close action are fixed at construction.
 */
package splash;

import app.cache.CacheEntry;

/** Displays the loaded splash ad; closing it runs the splash's close action. */
public class SplashDisplayTask implements Runnable {
    public final SplashAd splashAd;
    public final Runnable onClose;
    public final CacheEntry cacheEntry;

    public SplashDisplayTask(SplashAd splashAd, Runnable onClose, CacheEntry cacheEntry) {
        this.splashAd = splashAd;
        this.onClose = onClose;
        this.cacheEntry = cacheEntry;
    }

    @Override
    public void run() {
        splashAd.onClose = onClose;
        splashAd.displayState = SplashAd.DisplayState.DISPLAYED;
    }
}
