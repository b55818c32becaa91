// Stand-in for the ad SDK's video ad mode, whose ad screen and tracking go to the ad server, which cannot
// be had here: the player state its video tasks read and set, and plain playback through the player.
package app.video;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.web.WebViewMode;

public class VideoMode extends WebViewMode {
    public VideoPlayer player;
    public boolean progressive;
    public boolean prepared;
    public boolean pausedByUser;
    public boolean skipEnabled;
    public int bufferedPercent;
    public int retryCount;
    public int skipOffset;
    public View progressView;
    /** Set while playback is held for the buffer, cleared when it resumes. */
    public boolean held;

    public VideoMode(Context context) {
        super(context);
        progressView = new ProgressBar(context);
    }

    public String getLogTags() {
        return "VideoMode";
    }

    private int duration() {
        return player != null ? ((NativeVideoPlayer) player).getDuration() : 0;
    }

    public int currentPosition() {
        return player != null ? ((NativeVideoPlayer) player).getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return player != null && ((NativeVideoPlayer) player).mediaPlayer.isPlaying();
    }

    /** Only playback held for the buffer is resumed by the buffering listener. */
    public boolean canResume() {
        return held;
    }

    public void onPaused() {
        held = true;
    }

    public void onResumed() {
        held = false;
    }

    /** The position, in ms, of the given percent of the video. */
    public int resolveSkipTime(int percent) {
        return duration() * percent / 100;
    }

    public int clampPosition(int position) {
        return Math.min(Math.max(position, 0), duration());
    }

    public Object getSkipState() {
        return skipEnabled;
    }

    public void restartPlayback() {
        ((NativeVideoPlayer) player).mediaPlayer.seekTo(0);
        ((NativeVideoPlayer) player).start();
    }

    public void stopVideo() {
        ((NativeVideoPlayer) player).mediaPlayer.stop();
    }

    /** Progress and listener events are tracked by the ad server: nothing is scheduled here. */
    public void scheduleAbsoluteProgressEvents(int position) {
    }

    public void scheduleFractionProgressEvents(int percent) {
    }

    public void scheduleVideoListenerEvents() {
    }
}
