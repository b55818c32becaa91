/*
 * Returns the JVM name of a Kotlin class, reading it once through its Java class and keeping it in
 * a static concurrent map shared by every caller.
 */
package app.reflect;

import kotlin.jvm.JvmClassMappingKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Caches the JVM class names of Kotlin classes.
 */
public final class ClassNameCache {
    public static final Map<KClass<?>, String> cache = new ConcurrentHashMap<KClass<?>, String>();

    public static final String getFullName(KClass<?> kClass) {
        if (kClass == null) {
            Intrinsics.checkParameterIsNotNull(kClass, "$this$getFullName");
            throw null;
        }
        String name = cache.get(kClass);
        // Two threads that miss at the same moment both compute the same name, and the later put
        // overwrites it with an equal value.
        if (name == null) {
            name = JvmClassMappingKt.getJavaClass(kClass).getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "name");
            cache.put(kClass, name);
        }
        return name;
    }
}
