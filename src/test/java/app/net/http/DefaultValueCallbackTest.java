/*
 * Checks that DefaultValueCallback records delivered key/value pairs in delivery order, drops null
 * values, prints an enum by its name and joins a set's items with commas.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;

import net.zennora.signal.events.AdEvents;

public class DefaultValueCallbackTest {
    @Test
    public void deliveredValuesAreKeptInOrderWithoutNulls() throws Exception {
        ValueCallback params = new DefaultValueCallback();
        params.deliver("video", AdEvents.Type.INAPP_OVERLAY, false, true);
        params.deliver("videoMode", (Object) null, false, true);
        // A LinkedHashSet keeps the two sizes in insertion order, so the joined text is
        // predictable.
        params.deliver("sizes", new LinkedHashSet<>(Arrays.asList("320x50", "300x250")), false, true);
        assertEquals("{video=INAPP_OVERLAY, sizes=320x50,300x250}", ((DefaultValueCallback) params).values.toString());
    }
}
