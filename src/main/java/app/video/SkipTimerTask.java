/*
 * Updates the skip countdown and the shown position in the page's videoApi about once a second
 * while native video plays. It reposts itself on the video's handler until the position in seconds
 * reaches the duration. For progressive video it also runs the listener events once playback
 * passes the completion threshold.
 */
package app.video;

import app.client.settings.RemoteSettings;
import app.net.http.EditorUtils;

public class SkipTimerTask implements Runnable {
    public final int completionThreshold;
    public boolean skipTimerSet;
    public final VideoMode video;

    public SkipTimerTask(VideoMode video) {
        this.video = video;
        // Fixed at construction, and compared against the raw player position below.
        this.completionThreshold = video.resolveSkipTime(RemoteSettings.current.completionTime);
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            int position = this.video.clampPosition(((NativeVideoPlayer) this.video.player).getCurrentPosition() + 50);
            // Once skipTimerSet is true, no countdown is sent again; a zero position or a
            // non-negative skipOffset sends 0 and sets the flag.
            if (position >= 0 && !this.skipTimerSet) {
                boolean countingDown = false;
                if (position != 0) {
                    int offset = this.video.skipOffset;
                    if (this.video.getSkipState() == null) {
                        throw null;
                    }
                    countingDown = offset < 0;
                }
                if (countingDown) {
                    EditorUtils.invokeJs(this.video.api, "videoApi.setSkipTimer", position);
                } else {
                    this.skipTimerSet = true;
                    EditorUtils.invokeJs(this.video.api, "videoApi.setSkipTimer", 0);
                }
            }
            if (this.video.progressive && ((NativeVideoPlayer) this.video.player).getCurrentPosition() >= this.completionThreshold) {
                this.video.scheduleVideoListenerEvents();
            }
            // Whole seconds with a 50 ms lead, so 2960 ms shows as 3.
            int time = (((NativeVideoPlayer) this.video.player).getCurrentPosition() + 50) / 1000;
            EditorUtils.invokeJs(this.video.api, "videoApi.setVideoCurrentPosition", time);
            if (time < ((NativeVideoPlayer) this.video.player).getDuration() / 1000) {
                // The delay runs to the next whole second: at 2300 ms the next run comes 700 ms
                // later.
                this.video.handler.postDelayed(this, 1000 - (((NativeVideoPlayer) this.video.player).getCurrentPosition() % 1000));
            }
        } catch (Exception e) {
            // Any failure silently stops the polling.
        }
    }
}
