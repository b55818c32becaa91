/*
 * Pauses and resumes progressive video playback according to how far the buffered percent is ahead
 * of the played percent. Each buffer update from the player is compared against the resume and
 * pause margins from RemoteSettings. A resume starts the native MediaPlayer and calls
 * VideoMode.onResumed; a pause calls NativeVideoPlayer.pause and then VideoMode.onPaused. The
 * listener reads and writes VideoMode state directly, including bufferedPercent, pausedByUser and
 * player.
 */
package app.video;

import android.util.Log;

import app.client.settings.RemoteSettings;
import core.logging.Logger;
import app.util.StringHelper;

public class BufferingListener implements VideoPlayer.BufferListener {
    public final VideoMode video;

    public BufferingListener(VideoMode video) {
        this.video = video;
    }

    @Override // app.video.VideoPlayer.BufferListener
    public void onBufferedPercent(int percent) {
        VideoMode video = this.video;
        // Only prepared progressive streams are managed; any other update is ignored and
        // bufferedPercent is left unchanged.
        if (video.progressive && video.prepared) {
            VideoPlayer player = video.player;
            // A zero duration would divide by zero in the played-percent line below, so such
            // updates are dropped.
            if (player != null && ((NativeVideoPlayer) player).getDuration() != 0) {
                Logger.log("VideoMode", Log.DEBUG, "buffered percent = [" + percent + "]");
                video.bufferedPercent = percent;
                // Played percent, truncated to an integer: 30000 ms of 120000 ms gives 30, so with
                // 55 buffered the lead is 25 points.
                int progress = ((NativeVideoPlayer) video.player).getCurrentPosition() * 100 / ((NativeVideoPlayer) video.player).getDuration();
                if (!video.isPlaying()) {
                    // Only playback held for the buffer resumes; a pause by the user stays.
                    if (!video.pausedByUser && video.canResume()) {
                        int buffered = video.bufferedPercent;
                        // Resume once fully buffered or far enough ahead of the playback position.
                        if (buffered == 100 || buffered - progress > RemoteSettings.current.resumeBufferMargin) {
                            if (video == null) {
                                throw null;
                            }
                            Logger.log("VideoMode", Log.DEBUG, StringHelper.newBuilder("progressive video resumed, buffered percent: [")
                                    .append(Integer.toString(video.bufferedPercent)).append("]").toString());
                            NativeVideoPlayer nativePlayer = (NativeVideoPlayer) video.player;
                            if (nativePlayer == null) {
                                throw null;
                            }
                            Logger.log("NativeVideoPlayer", Log.INFO, "start");
                            // Starts the underlying MediaPlayer itself and only then reports the
                            // resume to VideoMode.
                            nativePlayer.mediaPlayer.start();
                            video.onResumed();
                        }
                    }
                } else {
                    int buffered = video.bufferedPercent;
                    // Pause while the buffer is too close to the playback position.
                    if (buffered < 100 && buffered - progress <= RemoteSettings.current.pauseBufferMargin) {
                        Logger.log("VideoMode", Log.DEBUG, StringHelper.newBuilder("progressive video paused, buffered percent: [")
                                .append(Integer.toString(video.bufferedPercent)).append("]").toString());
                        ((NativeVideoPlayer) video.player).pause();
                        video.onPaused();
                    }
                }
            }
        }
    }
}
