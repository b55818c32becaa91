/*
 * Runnable that flips the presenter's mute state and then pushes the change out.
 */
package app.video;

import android.util.Log;

import sdk.util.Utils;

public class SoundToggleTask implements Runnable {

    public final LayoutPresenter presenter;

    public SoundToggleTask(LayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The flag is flipped before refresh and logging, so both see the new state.
        presenter.muted = !presenter.muted;
        presenter.refresh();
        Utils.log("VideoMode", Log.DEBUG, "Sending sound " + (presenter.muted ? "muted " : "unmuted ") + "event");
        presenter.getVideoAdDetails();
    }

}
