/*
 * Handles the splash display timeout. It acts only when the ad is DISPLAYED and not yet closed. In
 * that case it drops the configured receiver, sends a close-activity intent through SignalManager,
 * and closes the ad. Every other state is left alone.
 */
package splash;

import android.content.Intent;
import android.util.Log;

import app.net.SignalManager;
import sdk.util.Utils;

public class SplashTimeoutTask implements Runnable {

    public final SplashState splash;

    public SplashTimeoutTask(SplashState splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        SplashAd splashAd = splash.splashAd;
        SplashState.SplashConfig config = splash.config;
        if (splashAd.displayState == SplashAd.DisplayState.DISPLAYED) {
            Utils.log("Splash", Log.INFO, "Splash Ad Display Timeout");
            if (!splashAd.closed) {
                Utils.log("Splash", Log.INFO, "Closing Splash Ad");
                // The unregister is skipped when no receiver was set in the config.
                if (config.receiver != null) {
                    SignalManager.getInstance(config.context).unregister(config.receiver);
                }
                SignalManager.getInstance(config.context).send(new Intent("com.startapp.android.CloseAdActivity"));

                // The ad is closed locally after the close intent is sent.
                splashAd.close();
            }
        }
    }

}
