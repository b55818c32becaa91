/*
 * Identifies a cache entry by its key string alone: two instances are equal when their keys are
 * equal or both null, and the tag field takes no part in equality or hashing.
 */
package app.cache.disk;

import java.io.Serializable;

public class CacheKey implements Serializable {

    public String tag;

    public String key;

    public CacheKey(String cacheKey) {
        this.key = cacheKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        if (this.key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!this.key.equals(other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 31, and key "a" gives 97 + 31 = 128.
        return (this.key == null ? 0 : this.key.hashCode()) + 31;
    }
}
