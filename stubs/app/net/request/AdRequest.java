// Stand-in for the ad SDK's ad request, whose parameters go to the ad server, which cannot be had here:
// only the ad mode and the video settings its video request reads.
package app.net.request;

import android.content.Context;
import android.util.Pair;

import app.config.ad.AdMode;
import app.net.http.DefaultValueCallback;
import app.net.http.ValueCallback;
import net.zennora.signal.SignalException;

public class AdRequest {
    protected AdMode adMode;

    public void setup(Context context, AdOptions options, AdOptions.Placement placement, Pair<String, String> pair) {
        adMode = options != null ? options.adMode : null;
    }

    /** A video ad mode asks for video whatever the device's settings. */
    public boolean isVideoForced() {
        return adMode == AdMode.VIDEO || adMode == AdMode.REWARDED_VIDEO;
    }

    public ValueCallback buildParams() throws SignalException {
        return new DefaultValueCallback();
    }

    public enum VideoSupport {
        DISABLED,
        ENABLED,
        FORCED
    }

    public enum VideoMode {
        INTERSTITIAL,
        REWARDED
    }
}
