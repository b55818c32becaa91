/*
 * Pairs a registry key with its fallback value. ConfigRegistry uses instances as map keys by
 * identity, because equals and hashCode are not overridden.
 */
package app.proto.internal;

/** A setting of the ad SDK: its key and the value used while ConfigRegistry holds none. */
public final class ConfigFlag<T> {
    public final String key;
    public final T defaultValue;

    public ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
