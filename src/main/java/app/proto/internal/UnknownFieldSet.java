/*
 * Holds raw field data as a list of FieldEntry tag-and-bytes pairs, with extensionType and value
 * as a second form. writeTo emits each entry's tag as a varint followed by its bytes,
 * computeSerializedSize counts the same bytes, and toByteArray sizes a buffer from the latter
 * before calling the former. Serialization accepts only the entry form: a non-null value makes
 * both throw NoSuchMethodError. clone copies the entry list and copies value by its runtime type,
 * and hashCode hashes the serialized bytes.
 */
package app.proto.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UnknownFieldSet implements Cloneable {

    public ExtensionDescriptor<?, ?> extensionType;

    public Object value;

    /**
     * Entries must already hold encoded payloads; the tag is kept apart so it can be written as a
     * varint.
     */
    public List<FieldEntry> entries = new ArrayList<FieldEntry>();

    /**
     * Example: one entry with tag 10 and three payload bytes gives a four-byte array.
     */
    public final byte[] toByteArray() throws IOException {
        int size = computeSerializedSize();
        byte[] byteArray = new byte[size];
        writeTo(new CodedOutputStream(byteArray, 0, size));
        return byteArray;
    }

    @Override
    public final Object clone() {
        UnknownFieldSet copy = new UnknownFieldSet();
        // extensionType is never carried into the copy.
        copy.extensionType = null;
        try {
            if (this.entries == null) {
                copy.entries = null;
            } else {
                // The new list holds the same FieldEntry objects, so entries themselves are shared
                // between original and copy.
                copy.entries.addAll(this.entries);
            }
            if (this.value != null) {
                Object clonedValue;
                if (this.value instanceof Message) {
                    clonedValue = ((Message) this.value).clone();
                } else if (this.value instanceof byte[]) {
                    clonedValue = ((byte[]) this.value).clone();
                } else {
                    int index = 0;
                    // Each inner array is cloned too, and the method returns at once because
                    // copy.value is already set.
                    if (this.value instanceof byte[][]) {
                        byte[][] source = (byte[][]) this.value;
                        byte[][] target = new byte[source.length][];
                        copy.value = target;
                        for (; index < source.length; index++) {
                            target[index] = source[index].clone();
                        }
                        return copy;
                    }
                    if (this.value instanceof boolean[]) {
                        clonedValue = ((boolean[]) this.value).clone();
                    } else if (this.value instanceof int[]) {
                        clonedValue = ((int[]) this.value).clone();
                    } else if (this.value instanceof long[]) {
                        clonedValue = ((long[]) this.value).clone();
                    } else if (this.value instanceof float[]) {
                        clonedValue = ((float[]) this.value).clone();
                    } else {
                        // A value of any type not tested here leaves the copy's value null.
                        if (!(this.value instanceof double[])) {
                            if (this.value instanceof Message[]) {
                                Message[] source = (Message[]) this.value;
                                Message[] target = new Message[source.length];
                                copy.value = target;
                                for (; index < source.length; index++) {
                                    target[index] = source[index].clone();
                                }
                            }
                            return copy;
                        }
                        clonedValue = ((double[]) this.value).clone();
                    }
                }
                copy.value = clonedValue;
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException from a message clone is turned into an AssertionError.
            throw new AssertionError(e);
        }
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        for (FieldEntry fieldEntry : this.entries) {
            output.writeRawVarint32(fieldEntry.tag);
            output.writeRawBytes(fieldEntry.bytes);
        }
    }

    public final int computeSerializedSize() {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        int size = 0;
        for (FieldEntry fieldEntry : this.entries) {
            // A tag of 200 needs two varint bytes, since 200 is at least 128, so such an entry
            // with five payload bytes adds 7.
            size += CodedOutputStream.computeRawVarint32Size(fieldEntry.tag) + fieldEntry.bytes.length;
        }
        return size;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) object;
        if (this.value != null && other.value != null) {
            throw null;
        }
        List<FieldEntry> ownEntries = this.entries;
        // When either list is null the comparison falls back to the serialized bytes.
        if (ownEntries != null) {
            List<FieldEntry> otherEntries = other.entries;
            if (otherEntries != null) {
                return ownEntries.equals(otherEntries);
            }
        }
        try {
            return Arrays.equals(this.toByteArray(), other.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int hashCode() {
        int hashCode;
        try {
            hashCode = Arrays.hashCode(this.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Adds 527 to the array hash; an empty set's empty array hashes to 1, giving 528. Sets
        // with equal entry lists serialize to the same bytes, so they also hash alike.
        return hashCode + 527;
    }
}
