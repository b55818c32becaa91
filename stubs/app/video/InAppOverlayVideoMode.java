// Stand-in for the ad SDK's overlay video ad screen, which cannot be had here: showing it logs the ad.
package app.video;

import android.content.Context;

import app.client.web.AdWebViewClient;
import core.logging.Logger;
import net.zennora.signal.events.AdEvents;

public class InAppOverlayVideoMode extends VideoMode {
    public final InAppOverlayVideo ad;
    public final AdEvents adEvents;
    public final AdWebViewClient webViewClient;

    public InAppOverlayVideoMode(Context context, InAppOverlayVideo ad, AdEvents adEvents, AdWebViewClient webViewClient) {
        super(context);
        this.ad = ad;
        this.adEvents = adEvents;
        this.webViewClient = webViewClient;
    }

    public void show() {
        Logger.log("InAppOverlayVideoMode", 4, "show " + ad.videoData);
    }
}
