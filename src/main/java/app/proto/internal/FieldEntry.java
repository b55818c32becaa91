/*
 * Holds one stored unknown field and compares entries by value. Two entries are equal when their
 * tags match and their byte arrays hold the same contents. hashCode combines the same two parts,
 * so equal entries hash alike and can serve as keys in hash-based collections.
 */
package app.proto.internal;

import java.util.Arrays;

/** One unknown field as read: its tag and the bytes of its value that follow the tag. */
public final class FieldEntry {
    public final int tag;
    public final byte[] bytes;

    public FieldEntry(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FieldEntry)) {
            return false;
        }
        FieldEntry other = (FieldEntry) object;
        return tag == other.tag && Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return 31 * (527 + tag) + Arrays.hashCode(bytes);
    }
}
