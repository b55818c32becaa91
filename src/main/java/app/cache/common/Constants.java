/*
 * Holds shared cache constants, currently just the metadata version string.
 */
package app.cache.common;

public final class Constants {
    /** The version the cache metadata is stored under; a stored copy of another version is merged. */
    public static final String DEFAULT_VERSION = "1";
}
