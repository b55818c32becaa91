/*
 * Timeout step for the splash wait. If the config listener has not yet set adsConfigured, it turns
 * on premiumEnabled, logs a timeout event, shows a short error toast and calls the timeout
 * callback. Otherwise it does nothing.
 */
package app.device;

import android.widget.Toast;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.ads.AdConfig;

import kotlin.jvm.functions.Function0;

public final class SplashTimeoutRunnable implements Runnable {
    @Override
    public final void run() {
        if (!application.adsConfigured) {
            AdConfig.premiumEnabled = true;
            application.logEvent("event_splash_time_out");

            // The toast is wrapped so that a failure to show it still lets the timeout callback
            // run.
            try {
                Toast.makeText(application, (new StringBuilder()).append("").append(application.getString(R.string.internet_error_firebase)).toString(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.timeoutCallback.invoke();
        }

    }

    public SplashTimeoutRunnable(StylishfontsApplication application, Function0 timeoutCallback) {

        this.application = application;
        this.timeoutCallback = timeoutCallback;
    }

    public final StylishfontsApplication application;
    public final Function0 timeoutCallback;
}
