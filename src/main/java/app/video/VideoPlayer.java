/*
 * Groups the player contract with its listener types. BufferListener is the only one with a
 * method, and it receives the buffered amount as a percent.
 */
package app.video;

/** A player of video ads, and the listeners a video mode binds to it. */
public interface VideoPlayer {
    interface Events {
        interface Listener {
        }
    }

    interface BufferListener extends Events.Listener {
        void onBufferedPercent(int percent);
    }

    interface CompletionCallback {
    }

    interface StateListener {
    }

    interface ProgressCallback {
    }
}
