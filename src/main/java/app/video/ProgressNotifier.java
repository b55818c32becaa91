/*
 * Runnable that reports a buffering percentage to the loader's progress listener.
 */
package app.video;

public class ProgressNotifier implements Runnable {

    public final VideoLoader loader;
    public final int progress;

    public ProgressNotifier(VideoLoader loader, int progress) {
        this.loader = loader;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built.
        VideoPlayer.Events.Listener listener = loader.progressListener;
        // The cast assumes the stored listener is a BufferingListener.
        if (listener != null) {
            ((BufferingListener) listener).onBufferedPercent(progress);
        }
    }

}
