/*
 * Runs once the minimum splash time has passed and marks this on the ad. It then shows the ad
 * through a display task built from the splash state's close handler and cache entry. If the ad is
 * marked DO_NOT_DISPLAY, it finishes instead.
 */
package splash;

import android.util.Log;

import sdk.util.Utils;

public class MinSplashTimeTask implements Runnable {

    public final SplashState splash;

    public MinSplashTimeTask(SplashState splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        SplashAd splashAd = splash.splashAd;
        Utils.log("Splash", Log.INFO, "Minimum splash screen time has passed");
        // The flag is set before show or finish, so either path sees the minimum time as passed.
        splashAd.minTimePassed = true;
        SplashDisplayTask displayTask = new SplashDisplayTask(splashAd, splash.onClose, splash.cacheEntry);
        if (splashAd.displayState != SplashAd.DisplayState.DO_NOT_DISPLAY) {
            splashAd.show(displayTask);
        } else {
            splashAd.finish();
        }
    }
}
