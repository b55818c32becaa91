/*
 * Keeps one process-wide map from flag to value, and getValue falls back to the flag's default
 * when nothing is stored. The ConcurrentHashMap lets threads read and set flags without locking.
 * It rejects null values, which is why setValue turns null into a removal.
 */
package app.proto.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The values of the ConfigFlags in force. */
public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final Map<ConfigFlag<?>, Object> values = new ConcurrentHashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(ConfigFlag<T> flag) {
        Object value = values.get(flag);
        // The cast is unchecked; setValue's signature only lets values of the flag's type in.
        return value != null ? (T) value : flag.defaultValue;
    }

    /** Sets the flag's value; null goes back to its default. */
    public <T> void setValue(ConfigFlag<T> flag, T value) {
        if (value == null) {
            values.remove(flag);
        } else {
            values.put(flag, value);
        }
    }
}
