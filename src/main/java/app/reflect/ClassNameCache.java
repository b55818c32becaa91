package app.reflect;

import j.e.c.i.p.g;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import n.m.c.h;
import n.p.b;

/**
 * Caches the JVM class names of Kotlin classes.
 */
public final class ClassNameCache {
    /**
     * Concurrent map so lookups from several threads are allowed; it rejects null keys and values.
     */
    public static final Map<b<?>, String> cache = new ConcurrentHashMap<b<?>, String>();

    public static final String getFullName(b<?> $this$getFullName) {
        // Rejects a null receiver before the map is touched.
        if ($this$getFullName == null) {
            h.a("$this$getFullName");
            throw null;
        }
        String str = cache.get($this$getFullName);
        // Check-then-put is not atomic, so two threads may both miss and both store a name; the
        // later put wins.
        if (str == null) {
            str = g.a($this$getFullName).getName();
            Map<b<?>, String> map = cache;
            h.a((Object) str, "name");
            map.put($this$getFullName, str);
        }
        return str;
    }
}
