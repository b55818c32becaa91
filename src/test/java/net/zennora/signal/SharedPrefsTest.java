package net.zennora.signal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    @Test
    public void valuesPutAreReadBackFromTheSdkPreferences() {
        SharedPrefs.prefs = null;
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("none", SharedPrefs.getString(context, "User-Agent", "none"));
        SharedPrefs.putBoolean(context, "on", true);
        SharedPrefs.putInt(context, "count", 3);
        SharedPrefs.putLong(context, "time", 1L << 40);
        SharedPrefs.putString(context, "User-Agent", "FontsApp/1");

        assertEquals(true, SharedPrefs.getBoolean(context, "on", false));
        assertEquals(Integer.valueOf(3), SharedPrefs.getInt(context, "count", 0));
        assertEquals(Long.valueOf(1L << 40), SharedPrefs.getLong(context, "time", 0L));
        assertEquals("FontsApp/1", context.getSharedPreferences("com.startapp.android.publish", 0).getString("User-Agent", null));
    }
}
