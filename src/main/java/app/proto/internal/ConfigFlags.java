/*
 * Declares the cache-service flags as shared constants. ConfigRegistry looks each one up by the
 * object itself, so callers must pass these instances. The disconnect delay defaults to 10000 ms,
 * which is ten seconds.
 */
package app.proto.internal;

/** The cache-service settings; by default no cache service is connected. */
public final class ConfigFlags {
    public static final ConfigFlag<Boolean> CACHE_CONNECT_ON_INIT = new ConfigFlag<>("cache_connect_on_init", false);
    public static final ConfigFlag<Boolean> CACHE_CONNECT_ON_APP_STATE = new ConfigFlag<>("cache_connect_on_app_state", false);
    public static final ConfigFlag<Boolean> CACHE_DELAYED_DISCONNECT = new ConfigFlag<>("cache_delayed_disconnect", false);
    public static final ConfigFlag<Long> CACHE_DISCONNECT_DELAY_MS = new ConfigFlag<>("cache_disconnect_delay_ms", 10000L);
}
