/*
 * Stores Java-serialized objects as files under the app's files folder and reads them back. A
 * missing file, an unreadable one or one of another class gives null instead of an exception.
 * write creates the folder first, and on failure it logs instead of throwing. read and readAll
 * share readFile, so a bad file in a folder is logged and skipped while the rest are returned. log
 * and report pass straight through to Logger.
 */
package app.support.storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;

import app.cache.common.EventLog.LogEvent;
import core.logging.Logger;
import net.zennora.signal.LogEntry;

/**
 * The SDK's storage and cookie helper: objects kept as files under the app's files folder, the
 * cookie manager its HTTP requests share, and its log.
 */
public final class CookieConfig {
    /** Cookies are kept and sent only while this is set. */
    public static CookieManager cookieManager;

    /** The object stored as name, or null when there is none or it cannot be read as type. */
    public static <T> T read(Context context, String name, Class<T> type) {
        Object value = readFile(new File(context.getFilesDir(), name));
        // isInstance is false for null, so a missing file gives null rather than a cast error.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Every object stored in dir, or null when dir does not exist. */
    public static List readAll(Context context, String dir) {
        File[] files = new File(context.getFilesDir(), dir).listFiles();
        // listFiles gives null when the path is not a folder or cannot be listed.
        if (files == null) {
            return null;
        }
        List<Object> values = new ArrayList<>();
        for (File file : files) {
            Object value = readFile(file);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    public static void write(Context context, String dir, String name, Serializable value) {
        // A null dir writes straight into the files folder, which is where read looks for a plain
        // name.
        File folder = dir == null ? context.getFilesDir() : new File(context.getFilesDir(), dir);
        // If the folder cannot be made, opening the file fails, and that IOException is logged
        // below.
        folder.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, name)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e("CookieConfig", "Failed writing " + name, e);
        }
    }

    public static void log(String tag, int level, String message) {
        Logger.log(tag, level, message);
    }

    public static void report(Context context, LogEvent event, String method, String message, String tags) {
        Logger.report(context, new LogEntry(event, method, message), tags);
    }

    private static Object readFile(File file) {
        // Also skips the subfolders that readAll's listFiles returns.
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("CookieConfig", "Failed reading " + file.getName(), e);
            return null;
        }
    }
}
