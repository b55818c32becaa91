package app.cache.disk;

import java.io.Serializable;

/**
 * Equality and hashing use only key; two keys differing only in tag are equal.
 */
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
        // Exact class match, so a subclass instance never equals a CacheKey.
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        String ownKey = this.key;
        String otherKey = cacheKey.key;
        if (ownKey == null) {
            if (otherKey != null) {
                return false;
            }
        } else if (!ownKey.equals(otherKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String ownKey = this.key;
        // A null key hashes to 31; "a" hashes to 97 + 31 = 128.
        return (ownKey == null ? 0 : ownKey.hashCode()) + 31;
    }
}
