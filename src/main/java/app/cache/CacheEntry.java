package app.cache;

/** An ad kept in the SDK's cache, handed to the screen that displays it. */
public class CacheEntry {
}
