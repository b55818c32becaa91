/*
 * Mutable bundle of inputs for AsyncFetchTask. It carries what the fetch needs, a loader callback
 * passed through unchanged, and the listener for the outcome.
 */
package app.video;

import android.content.Context;

import java.net.URL;

public class FetchParams {

    public Context context;
    public URL url;
    public String label;
    public FetchListener listener;

    public VideoLoader.Callback callback;

    public FetchParams(Context context, URL url, String label, FetchListener listener, VideoLoader.Callback callback) {
        this.context = context;
        this.url = url;
        this.label = label;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Called on the main thread with the fetched string, or with null when the fetch threw.
     */
    public interface FetchListener {

        void onResult(String result);

    }

}
