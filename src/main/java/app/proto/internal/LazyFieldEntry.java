/*
 * Wraps a map entry whose values are lazy fields and presents the loaded value in their place.
 */
package app.proto.internal;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        // A null lazy field yields null instead of loading.
        if (this.entry.getValue() != null) {
            return this.entry.getValue().loadValue();
        }
        return null;
    }

    @Override
    public final Object setValue(Object object) {
        if (!(object instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        LazyFieldBase lazyField = this.entry.getValue();
        MessageLite previousValue = lazyField.value;
        // Clearing the cached bytes stops the old serialized form from standing in for the new
        // value; non-MessageLite values are rejected before anything changes.
        lazyField.cachedBytes = null;
        lazyField.value = (MessageLite) object;
        return previousValue;
    }
}
