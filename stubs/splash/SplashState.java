// Stand-in for the ad SDK's splash screen, which cannot be had here: what its minimum-time and timeout
// tasks read, and the scheduling of both.
package splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.cache.CacheEntry;

public class SplashState {
    public SplashAd splashAd;
    public Runnable onClose;
    public CacheEntry cacheEntry;
    public SplashConfig config;

    /** The ad shows once minTime has passed and is closed, if still shown, at timeout (ms). */
    public void start(long minTime, long timeout) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new MinSplashTimeTask(this), minTime);
        handler.postDelayed(new SplashTimeoutTask(this), timeout);
    }

    public static class SplashConfig {
        public Context context;
        /** The splash's receiver of ad broadcasts, if it registered one. */
        public BroadcastReceiver receiver;
    }
}
