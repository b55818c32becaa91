package app.video;

import android.media.MediaPlayer;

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
        Logger.log("NativeVideoPlayer", 4, "start");
        mediaPlayer.start();
    }

    public void pause() {
        Logger.log("NativeVideoPlayer", 4, "pause");
        mediaPlayer.pause();
    }
}
