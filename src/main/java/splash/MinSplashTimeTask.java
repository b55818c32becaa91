package splash;

import android.util.Log;

import app.cache.CacheEntry;
import sdk.util.Utils;

public class MinSplashTimeTask implements Runnable {

    public final SplashState outer;

    public MinSplashTimeTask(SplashState outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SplashAd splashAd = outer.splashAd;
        Runnable onClose = outer.onClose;
        CacheEntry adCacheEntry = outer.cacheEntry;
        Utils.log("Splash", Log.INFO, "Minimum splash screen time has passed");
        // The flag is set before show or finish is chosen, so the display task created next sees
        // the minimum time as already passed.
        splashAd.minTimePassed = true;
        SplashDisplayTask runnable = new SplashDisplayTask(splashAd, onClose, adCacheEntry);
        SplashAd.DisplayState state = splashAd.displayState;
        // Every state except DO_NOT_DISPLAY goes to show; that one ends the splash instead.
        if (state != SplashAd.DisplayState.DO_NOT_DISPLAY) {
            splashAd.show(runnable);
        } else {
            splashAd.finish();
        }
    }
}
