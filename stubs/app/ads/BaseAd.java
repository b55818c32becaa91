// Stand-in for the ad SDK's ad base, whose loading and display go through the ad server, which cannot be had
// here: it keeps the context, the ad's type and the ad's raw content.
package app.ads;

import android.content.Context;

import app.client.web.AdWebViewClient;
import net.zennora.signal.events.AdEvents;

public class BaseAd {
    protected final Context context;
    protected final AdEvents.Type type;
    /** The ad's content as the ad server sent it. */
    public String html;

    public BaseAd(Context context, AdEvents.Type type) {
        this.context = context;
        this.type = type;
    }

    /** An ad with nothing to show presents nothing. */
    public void present(AdEvents adEvents, AdWebViewClient webViewClient) {
    }

    public void parseVideoJson(String json) {
        html = json;
    }

    public boolean hasVideoData() {
        return false;
    }
}
