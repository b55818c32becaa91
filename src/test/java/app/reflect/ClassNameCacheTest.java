/*
 * Checks that ClassNameCache maps a Kotlin class to its JVM class name, stores it keyed by that
 * class, returns the stored string on later calls and rejects null.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.junit.Test;

public class ClassNameCacheTest {

    @Test
    public void returnsTheCachedJvmName() {
        KClass<?> kClass = JvmClassMappingKt.getKotlinClass(String.class);
        String name = ClassNameCache.getFullName(kClass);
        assertEquals("java.lang.String", name);
        assertTrue(ClassNameCache.cache.containsKey(kClass));
        // Identity, not just equality, shows the second call came from the cache.
        assertSame(name, ClassNameCache.getFullName(kClass));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsANullClass() {
        ClassNameCache.getFullName(null);
    }
}
