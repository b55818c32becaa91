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
    /**
     * Concurrent map so lookups from several threads are allowed; it rejects null keys and values.
     */
    public static final Map<KClass<?>, String> cache = new ConcurrentHashMap<KClass<?>, String>();

    public static final String getFullName(KClass<?> $this$getFullName) {
        // Rejects a null receiver before the map is touched.
        if ($this$getFullName == null) {
            Intrinsics.checkParameterIsNotNull($this$getFullName, "$this$getFullName");
            throw null;
        }
        String str = cache.get($this$getFullName);
        // Check-then-put is not atomic, so two threads may both miss and both store a name; the
        // later put wins.
        if (str == null) {
            str = JvmClassMappingKt.getJavaClass($this$getFullName).getName();
            Map<KClass<?>, String> map = cache;
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "name");
            map.put($this$getFullName, str);
        }
        return str;
    }
}
