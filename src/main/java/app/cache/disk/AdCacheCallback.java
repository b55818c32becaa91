package app.cache.disk;

/** What LoadKeysTask reports back to once the stored keys are read. */
public interface AdCacheCallback {
}
