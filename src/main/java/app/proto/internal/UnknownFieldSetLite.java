/*
 * Records unknown fields as two lists that stay in step, tags and values at matching indices. Only
 * sets made by newInstance accept storeField. DEFAULT_INSTANCE is built immutable and throws
 * UnsupportedOperationException, so a message must swap in a new instance before it stores a
 * field.
 */
package app.proto.internal;

import java.util.ArrayList;
import java.util.List;

/** The unknown fields of an ExtendableMessage: tags and values in the order they came. */
public final class UnknownFieldSetLite {
    /** Shared by every message that has no unknown fields; it cannot be changed. */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(false);

    /**
     * Index i of tags pairs with index i of values; storeField always appends to both together.
     */
    final List<Integer> tags = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    private final boolean mutable;

    private UnknownFieldSetLite(boolean mutable) {
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(true);
    }

    public void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }
}
