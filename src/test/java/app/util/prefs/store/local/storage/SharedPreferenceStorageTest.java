/*
 * Checks that SharedPreferenceStorage's differently named readers and writers, and AdPreferences,
 * all share one preference store, and that each read falls back to the default it is given. The
 * first test writes through one entry point and reads the value back through another. The second
 * test covers a missing key, a stored value of another type, a null context, and a list read from
 * a value that is not a list.
 */
package app.util.prefs.store.local.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;

import app.ads.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceStorageTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void everyNameReadsAndWritesTheOneStore() {
        AdPreferences.getInstance().putString("ADTYPE", "startapp");
        assertEquals("startapp", SharedPreferenceStorage.getData(app, "ADTYPE", "admob"));
        SharedPreferenceStorage.setValue(app, "LASTSHOWNREWARDAD", 42L);
        assertEquals(42L, (long) SharedPreferenceStorage.getValue(app, "LASTSHOWNREWARDAD", 0L));
        // A set of integers kept in insertion order is expected back as a list in that same order.
        SharedPreferenceStorage.putValue(app, "FAVROTIES_LIST", new LinkedHashSet<>(Arrays.asList(7, 1003)));
        assertEquals(Arrays.asList(7, 1003), SharedPreferenceStorage.getList(app, "FAVROTIES_LIST"));
    }

    @Test
    public void missingKeyOtherTypeOrNoContextGiveTheDefault() {
        assertEquals(Boolean.TRUE, SharedPreferenceStorage.get(app, "IS_FIRST_TIME", true));
        SharedPreferenceStorage.put(app, "BUBBLE_TIMER", "5");
        // The key holds a string, so a Long read returns the default instead of converting "5".
        assertEquals(Long.valueOf(0L), SharedPreferenceStorage.get(app, "BUBBLE_TIMER", 0L));
        assertEquals("9", SharedPreferenceStorage.get(null, "BUBBLE_TIMER", "9"));
        // A value that is not a list gives an empty list, not null.
        assertEquals(0, SharedPreferenceStorage.getList(app, "BUBBLE_TIMER").size());
    }
}
