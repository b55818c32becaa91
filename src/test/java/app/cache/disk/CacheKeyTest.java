/*
 * Checks CacheKey equality: only the key counts, the tag is ignored, two null keys are equal, and
 * a subclass is never equal to the base class.
 */
package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CacheKeyTest {
    @Test
    public void keysAreEqualByTheirKeyAloneAndOnlyInTheirOwnClass() {
        CacheKey banner = new CacheKey("a");
        CacheKey tagged = new CacheKey("a");
        tagged.tag = "splash";
        assertEquals(banner, tagged);
        // The hash is 31 plus the key's hash: "a" hashes to 97, giving 128, and a null key gives
        // 31. The tag plays no part.
        assertEquals(128, tagged.hashCode());
        assertEquals(new CacheKey(null), new CacheKey(null));
        assertEquals(31, new CacheKey(null).hashCode());
        assertNotEquals(new CacheKey(null), banner);
        assertNotEquals(banner, new CacheKey("b"));
        assertNotEquals(banner, new CacheKey("a") { });
    }
}
