/*
 * Wraps one process-wide SharedPreferences file in static typed getters and setters. getPrefs
 * opens the file once from the application context and caches it in prefs, and every other method
 * reads through it. Each write opens a new editor and hands it to EditorUtils.apply.
 */
package net.zennora.signal;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.http.EditorUtils;

public class SharedPrefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // The first context to arrive decides the cached instance, and later contexts are ignored.
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("com.startapp.android.publish", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultVal) {
        // defaultVal is unboxed, so a null default throws NullPointerException. The same holds for
        // getInt and getLong.
        return Boolean.valueOf(getPrefs(context).getBoolean(key, defaultVal.booleanValue()));
    }

    public static Integer getInt(Context context, String key, Integer defaultVal) {
        return Integer.valueOf(getPrefs(context).getInt(key, defaultVal.intValue()));
    }

    public static Long getLong(Context context, String key, Long defaultVal) {
        return Long.valueOf(getPrefs(context).getLong(key, defaultVal.longValue()));
    }

    public static String getString(Context context, String key, String defaultVal) {
        return getPrefs(context).getString(key, defaultVal);
    }

    public static void putBoolean(Context context, String key, Boolean val) {
        // val is unboxed too, so null throws here and in putInt and putLong, while putString
        // accepts null.
        EditorUtils.apply(getPrefs(context).edit().putBoolean(key, val.booleanValue()));
    }

    public static void putInt(Context context, String key, Integer val) {
        EditorUtils.apply(getPrefs(context).edit().putInt(key, val.intValue()));
    }

    public static void putLong(Context context, String key, Long val) {
        EditorUtils.apply(getPrefs(context).edit().putLong(key, val.longValue()));
    }

    public static void putString(Context context, String key, String val) {
        EditorUtils.apply(getPrefs(context).edit().putString(key, val));
    }
}
