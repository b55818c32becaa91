/*
 * Ad type for in-app overlay video: it parses video details embedded in the ad JSON and, when
 * presented, shows an InAppOverlayVideoMode for itself. hasVideoData reports whether parsing
 * produced VideoAdDetails, so parseVideoJson has to run before that check.
 */
package app.video;

import android.content.Context;

import java.io.IOException;

import app.ads.BaseAd;
import app.client.web.AdWebViewClient;
import app.net.http.EditorUtils;
import net.zennora.signal.events.AdEvents;
import net.zennora.signal.json.JsonParser;

public class InAppOverlayVideo extends BaseAd {
    public VideoAdDetails videoData = null;

    public InAppOverlayVideo(Context context) {
        super(context, AdEvents.Type.INAPP_OVERLAY);
    }

    @Override // app.ads.BaseAd
    public void present(AdEvents adEvents, AdWebViewClient webViewClient) {
        new InAppOverlayVideoMode(context, this, adEvents, webViewClient).show();
    }

    @Override // app.ads.BaseAd
    public void parseVideoJson(String json) {
        JsonParser reader;
        super.parseVideoJson(json);
        // The video data is embedded between two @videoJson@ markers.
        String videoJson = EditorUtils.substringBetween(json, "@videoJson@", "@videoJson@");
        // On a null result, videoData keeps whatever value it already had.
        if (videoJson != null) {
            reader = null;
            try {
                reader = new JsonParser(videoJson);
                videoData = reader.parse(VideoAdDetails.class, null);
            } finally {
                // An exception from parsing still propagates after the reader is closed, while an
                // IOException from close itself is swallowed.
                try {
                    if (reader != null) reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override // app.ads.BaseAd
    public boolean hasVideoData() {
        return videoData != null;
    }
}
