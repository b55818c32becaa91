// Stand-in for the ad SDK's splash ad, whose ad screen cannot be had here: the display states the splash
// tasks read and set; a shown ad runs its close action when closed.
package splash;

public class SplashAd {
    public boolean minTimePassed;
    public boolean closed;
    public boolean finished;
    public DisplayState displayState = DisplayState.LOADING;
    /** Run when the displayed ad closes. */
    public Runnable onClose;

    public void show(Runnable displayTask) {
        displayTask.run();
    }

    /** Ends the splash without an ad. */
    public void finish() {
        finished = true;
    }

    public void close() {
        closed = true;
        if (onClose != null) {
            onClose.run();
        }
    }

    public enum DisplayState {
        LOADING,
        DO_NOT_DISPLAY,
        DISPLAYED
    }
}
