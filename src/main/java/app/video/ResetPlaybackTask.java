/*
 * Restarts a video from the beginning for another attempt. It increments the retry count, shows
 * the progress view and clears the skip state. It then zeroes the position and skip timer in the
 * page's videoApi before calling restartPlayback.
 */
package app.video;

import android.view.View;

import app.net.http.EditorUtils;

public class ResetPlaybackTask implements Runnable {
    public final VideoMode video;

    public ResetPlaybackTask(VideoMode video) {
        this.video = video;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.video.retryCount++;
        this.video.progressView.setVisibility(View.VISIBLE);
        this.video.skipEnabled = false;
        this.video.skipOffset = 0;
        VideoMode video = this.video;
        if (video != null) {
            EditorUtils.invokeJs(video.api, "videoApi.setVideoCurrentPosition", 0);
            EditorUtils.invokeJs(video.api, "videoApi.setSkipTimer", 0);
            this.video.restartPlayback();
            return;
        }
        throw null;
    }
}
