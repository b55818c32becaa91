// Stand-in for the coach-mark library: remembers, per key, which marks were shown.
package coach.marks.core.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ShownStore {
    private final SharedPreferences preferences;

    public ShownStore(Context context) {
        preferences = context.getSharedPreferences("coach_marks", Context.MODE_PRIVATE);
    }

    public boolean isShown(String key) {
        return key != null && preferences.getBoolean(key, false);
    }

    public void setShown(String key) {
        if (key != null) {
            preferences.edit().putBoolean(key, true).apply();
        }
    }
}
