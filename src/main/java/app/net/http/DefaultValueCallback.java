/*
 * A ValueCallback that flattens every delivered value into a string in an insertion-ordered map;
 * the commit and broadcast flags have no effect here.
 */
package app.net.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Collects the parameters of a request in the order they are delivered; null values are left out. */
public class DefaultValueCallback extends ValueCallback {
    public final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public void deliver(String key, Object value, boolean commit, boolean broadcast) {
        if (value != null) {
            // A later delivery under the same key replaces the value but keeps the key's original
            // position in the map.
            values.put(key, String.valueOf(value));
        }
    }

    @Override
    public void deliver(String key, Set<String> values, boolean commit, boolean broadcast) {
        if (values != null) {
            // Set values are joined with commas, so a set of a and b becomes "a,b", in the set's
            // iteration order.
            this.values.put(key, String.join(",", values));
        }
    }
}
