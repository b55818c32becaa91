package app.video;

public class ProgressNotifier implements Runnable {

    public final VideoLoader handler;
    public final int progress;

    public ProgressNotifier(VideoLoader handler, int progress) {
        this.handler = handler;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The listener is read at run time, so one set after posting still gets this update.
        VideoPlayer.Events.Listener listener = handler.progressListener;
        if (listener != null) {
            ((BufferingListener) listener).onBufferedPercent(progress);
        }
    }

}
