// Stand-in for the StartApp SDK's StartAppAd (an interstitial). fill is the one switch of the StartApp
// stand-ins: while false (the default) a load answers onFailedToReceiveAd; only a test sets it, then
// onReceiveAd, and showAd() shows it. Callbacks arrive on the main looper. disableSplash() is only kept.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;

public class StartAppAd {
    public static boolean fill;
    public static boolean splashDisabled;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    // Only keeps what it needs: it may be built before its activity is attached.
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    /**
     * Ignores mode and preferences and sends no request, unlike the SDK, which fetches an ad; the
     * answer rests on fill alone.
     */
    public boolean loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        main.post(() -> {
            loaded = fill;
            if (loaded) {
                listener.onReceiveAd(new Ad());
            } else {
                listener.onFailedToReceiveAd(new Ad());
            }
        });
        return true;
    }

    /**
     * Displays nothing, unlike the SDK: it only reports and clears the loaded flag, so a second
     * call gives false.
     */
    public boolean showAd() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    public enum AdMode {
        AUTOMATIC
    }
}
