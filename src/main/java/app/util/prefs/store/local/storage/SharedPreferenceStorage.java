/*
 * Wraps one SharedPreferences file in typed get and put calls. get returns the stored value only
 * when it is an instance of the default's class. put chooses the editor method by the value's
 * runtime type. Lists of ids are kept as a JSON array string that putList writes and getList
 * parses. getValue, getData, setValue and putValue are other names for get and put. Writes go
 * through apply, so they take effect in memory at once and reach disk in the background.
 */
package app.util.prefs.store.local.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's one preferences store: every screen, the splash's ad settings and the reward gate
 * keep their values in this one file. Each key holds one type; a null context reads defaults and
 * writes nothing.
 */
public final class SharedPreferenceStorage {

    private static SharedPreferences preferences(Context context) {
        // The name matches the platform's default preferences file, so code that uses the default
        // preferences sees these same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or defaultValue when there is none or it is of another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        // getAll returns the whole map, so the value comes back with the type it was stored with.
        Object value = context != null ? preferences(context).getAll().get(key) : null;
        // With a default of 0, an Integer, a stored Long fails the isInstance test and the default
        // is returned; a null default accepts a value of any type.
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? (T) value : defaultValue;
    }

    /**
     * Stores a Boolean, Long, Integer, Float or String; a collection of ids goes to putList, and
     * null removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        // This test comes before the type chain, and any Collection is taken as a collection of
        // Integer ids.
        if (value instanceof Collection) {
            putList(context, key, (Collection<Integer>) value);
            return;
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type, Double included, is stored as its toString text and can be read back
            // only as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putList(Context context, String key, Collection<Integer> ids) {
        if (context != null) {
            // Ids [3, 7] are stored as the string "[3,7]".
            preferences(context).edit().putString(key, new JSONArray(ids).toString()).apply();
        }
    }

    /**
     * The ids putList stored, or an empty list.
     */
    public static List<Integer> getList(Context context, String key) {
        List<Integer> ids = new ArrayList<>();
        try {
            // get's default "[]" gives an empty list when the key is missing or holds something
            // other than a String.
            JSONArray array = new JSONArray(get(context, key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getInt(i));
            }
        } catch (JSONException e) {
            // A malformed array gives an empty list rather than the ids read before the error.
            ids.clear();
        }
        return ids;
    }

    public static <T> T getValue(Context context, String key, T defaultValue) {
        return get(context, key, defaultValue);
    }

    public static String getData(Context context, String key, String defaultValue) {
        // Typed for String, so Java callers need no cast.
        return get(context, key, defaultValue);
    }

    public static void setValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }
}
