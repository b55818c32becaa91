/*
 * Checks that ToastHelper's singleton keeps one Toast and reuses it for each message, updating its
 * text and showing it with the short duration.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    @Test
    public void everyMessageReusesTheOneToast() {
        // The singleton outlives single tests, so its cached toast is cleared first and the first
        // call must create one.
        ToastHelper.instance.toast = null;
        ToastHelper.instance.showToast(RuntimeEnvironment.getApplication(), "first");
        Toast toast = ToastHelper.instance.toast;
        ToastHelper.instance.showToast(RuntimeEnvironment.getApplication(), "second");
        assertSame(toast, ToastHelper.instance.toast);
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
