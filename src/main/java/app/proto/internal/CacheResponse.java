package app.proto.internal;

/** An answer of the cache service; a new one is the empty answer: nothing cached. */
public final class CacheResponse {
}
