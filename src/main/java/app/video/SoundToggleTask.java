package app.video;

import android.util.Log;

import sdk.util.Utils;

public class SoundToggleTask implements Runnable {

    public final LayoutPresenter outer;

    public SoundToggleTask(LayoutPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The mute state flips and the view refreshes before the event is sent, so the toggle
        // holds even when sending fails.
        outer.muted = !outer.muted;
        outer.refresh();
        boolean muted = outer.muted;
        Utils.log("VideoMode", Log.DEBUG, "Sending sound " + (muted ? "muted " : "unmuted ") + "event");
        outer.getVideoAdDetails();
    }

}
