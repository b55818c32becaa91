/*
 * Static helpers over android.util.Log: log writes at a given priority, and report joins a
 * LogEntry's fields and tags into a single error line.
 */
package core.logging;

import android.content.Context;
import android.util.Log;

import net.zennora.signal.LogEntry;

/** The SDK's log. Reports would go to the ad server, which cannot be had here: they are logged as errors. */
public final class Logger {
    public static void log(String tag, int level, String message) {
        // String.valueOf turns a null message into the text "null", so println never receives
        // null.
        Log.println(level, tag, String.valueOf(message));
    }

    public static void report(Context context, LogEntry entry, String tags) {
        Log.e("Logger", entry.event + " " + entry.method + ": " + entry.message + " [" + tags + "]");
    }
}
