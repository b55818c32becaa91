/*
 * Adapts a MediaPlayer to VideoPlayer by passing each call straight through; start and pause are
 * also logged at INFO level. Duration and position are in milliseconds, as MediaPlayer reports
 * them. Each call is subject to MediaPlayer's own state rules.
 */
package app.video;

import android.media.MediaPlayer;
import android.util.Log;

import core.logging.Logger;

/** Plays a video ad with the platform's MediaPlayer. */
public class NativeVideoPlayer implements VideoPlayer {
    public MediaPlayer mediaPlayer;

    public NativeVideoPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void start() {
        Logger.log("NativeVideoPlayer", Log.INFO, "start");
        mediaPlayer.start();
    }

    public void pause() {
        Logger.log("NativeVideoPlayer", Log.INFO, "pause");
        mediaPlayer.pause();
    }
}
