/*
 * A serializable pair of a cache key and the ad request options stored with it.
 */
package app.cache.disk;

import java.io.Serializable;

import app.net.request.AdOptions;

/** One stored cache key, read back by LoadKeysTask. */
public class DiskKeyEntry implements Serializable {
    public String key;
    public AdOptions options;
}
