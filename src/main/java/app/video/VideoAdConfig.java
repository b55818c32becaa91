/*
 * Extends the base ad request with a video-support level and a video ad kind. Both are worked out
 * in setup after the base setup, then added to the request parameters by buildParams.
 */
package app.video;

import android.content.Context;
import android.util.Pair;

import app.config.ad.AdMode;
import app.net.http.DefaultValueCallback;
import app.net.http.EditorUtils;
import app.net.http.ValueCallback;
import app.net.request.AdOptions;
import app.net.request.AdRequest;
import net.zennora.signal.SignalException;
import sdk.util.Utils;

public class VideoAdConfig extends AdRequest {

    public AdRequest.VideoSupport videoModeSetting;
    public AdRequest.VideoMode adType;

    public VideoAdConfig() {
        // Interstitial stays unless setup sees REWARDED_VIDEO. VIDEO also sets it back to
        // interstitial.
        this.adType = AdRequest.VideoMode.INTERSTITIAL;
    }

    @Override
    public void setup(final Context context, final AdOptions options, final AdOptions.Placement placement, final Pair<String, String> pair) {
        // The base setup runs before adMode is read below.
        super.setup(context, options, placement, pair);
        final AdMode mode = this.adMode;
        if (mode != null) {
            // With a mode set, NON_VIDEO gives DISABLED and a forced-video request gives FORCED.
            // Otherwise the current value is kept, which is null unless it was set earlier.
            this.videoModeSetting = (mode == AdMode.NON_VIDEO) ? AdRequest.VideoSupport.DISABLED : (this.isVideoForced() ? AdRequest.VideoSupport.FORCED : this.videoModeSetting);
        } else {
            // Without a mode, any device not ELIGIBLE gets DISABLED. An eligible device gets
            // ENABLED when flag 2 is set and FORCED when it is not.
            this.videoModeSetting = ((Utils.getVideoEligibility(context) != VideoEligibility.ELIGIBLE) ? AdRequest.VideoSupport.DISABLED : (EditorUtils.checkFlag(2L) ? AdRequest.VideoSupport.ENABLED : AdRequest.VideoSupport.FORCED));
        }
        if (this.adMode == AdMode.REWARDED_VIDEO) {
            this.adType = AdRequest.VideoMode.REWARDED;
        }
        if (this.adMode == AdMode.VIDEO) {
            this.adType = AdRequest.VideoMode.INTERSTITIAL;
        }
    }

    @Override
    public ValueCallback buildParams() throws SignalException {
        ValueCallback params = super.buildParams();
        // A null from the base class is replaced, so the two video values are still delivered.
        if (params == null) {
            params = new DefaultValueCallback();
        }
        params.deliver("video", this.videoModeSetting, false, true);
        params.deliver("videoMode", this.adType, false, true);
        return params;
    }

}
