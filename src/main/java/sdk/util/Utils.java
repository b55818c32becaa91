/*
 * Static SDK helpers: log forwards to Logger.log, download copies a URL's response into the app
 * cache directory, and getVideoEligibility reports whether that directory is writable.
 */
package sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.video.VideoEligibility;
import core.logging.Logger;

public final class Utils {
    public static void log(String tag, int level, String message) {
        Logger.log(tag, level, message);
    }

    /** Saves the URL's content in the cache folder, named by label (or the URL's hash); returns the file's path. */
    public static String download(Context context, URL url, String label) throws IOException {
        // The file name comes from the label, or else from the hex hash of the URL, so the same
        // URL always maps to the same file and a later download overwrites it.
        File file = new File(context.getCacheDir(), label != null ? label : Integer.toHexString(url.toString().hashCode()));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Both streams are closed by try-with-resources before the finally block disconnects, and
        // any IOException still reaches the caller.
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream and may fill less than the buffer, so only
            // n bytes are written each time.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        return file.getAbsolutePath();
    }

    /** Video ads are saved in the cache folder before they play: a device that can't write there gets none. */
    public static VideoEligibility getVideoEligibility(Context context) {
        return context.getCacheDir().canWrite() ? VideoEligibility.ELIGIBLE : VideoEligibility.INELIGIBLE_NO_STORAGE;
    }
}
