/*
 * Fetches a URL's content on a background thread, using the shared VideoLoader or a direct
 * download depending on a global setting. It then hands the result to the listener on the main
 * thread. Any exception becomes a null result, so the listener is still called.
 */
package app.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.config.meta.AdSettings;
import sdk.util.Utils;

public class AsyncFetchTask implements Runnable {

    public final FetchParams params;

    public AsyncFetchTask(FetchParams fetchParams) {
        this.params = fetchParams;
        this.result = null;
    }

    public String result;

    @Override
    public void run() {
        // Background priority keeps the fetch from competing with UI work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            if (AdSettings.instance.useVideoLoader) {
                result = VideoLoader.LoaderHolder.INSTANCE.loader.load(params.context, params.url, params.label, params.callback);
            } else {
                result = Utils.download(params.context, params.url, params.label);
            }
        } catch (Exception e) {
            result = null;
        }
        // Posting to the main looper makes the listener run on the UI thread even though this
        // method runs on a worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (params.listener != null)
                    params.listener.onResult(result);
            }

        });
    }

}
