/*
 * A single shared instance that writes string settings into the app's shared preference storage,
 * always passing the application context from BaseApplication.
 */
package app.ads;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

/**
 * The ad settings' name for the app's one preferences store.
 */
public final class AdPreferences {
    private static final AdPreferences INSTANCE = new AdPreferences();

    public static AdPreferences getInstance() {
        return INSTANCE;
    }

    public final void putString(String key, String value) {
        SharedPreferenceStorage.put(BaseApplication.getInstance(), key, value);
    }
}
