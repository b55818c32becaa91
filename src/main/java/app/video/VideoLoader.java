/*
 * Downloads a video ad on the calling thread, then posts two tasks to the main looper: a progress
 * notice of 100 and, when a callback is given, the callback with the saved path. Posting runs both
 * on the main thread even when load runs in the background. The path is also returned at once,
 * before either task runs.
 */
package app.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;

import sdk.util.Utils;

/** Saves video ads in the cache folder, then tells the buffering listener and the caller. */
public class VideoLoader {
    public VideoPlayer.Events.Listener progressListener;

    /** Returns the saved file's path; the callback gets it on the main thread. */
    public String load(Context context, URL url, String label, Callback callback) throws IOException {
        // Blocks until the download ends; an IOException leaves both tasks unposted.
        String path = Utils.download(context, url, label);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new ProgressNotifier(this, 100));
        if (callback != null) {
            main.post(new CallbackTask(this, callback, path));
        }
        return path;
    }

    /**
     * One shared loader is reachable as LoaderHolder.INSTANCE.loader.
     */
    public static class LoaderHolder {
        public static final LoaderHolder INSTANCE = new LoaderHolder();
        public final VideoLoader loader = new VideoLoader();
    }

    public interface Callback {
        void onResult(String data);
    }
}
