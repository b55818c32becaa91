/*
 * Wraps a string and a VideoLoader callback into a Runnable that passes the string to the callback
 * when run.
 */
package app.video;

public class CallbackTask implements Runnable {

    public final VideoLoader.Callback callback;
    public final String data;

    public CallbackTask(VideoLoader loader, VideoLoader.Callback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // The callback is not checked, so it must be non-null.
        this.callback.onResult(data);
    }

}
