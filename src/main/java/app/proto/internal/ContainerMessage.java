/*
 * Lets messages keep fields they do not parse. Subclasses call storeUnknownField from mergeFrom
 * for each such tag, and writeTo and computeSerializedSize then emit and count those fields.
 * Entries are grouped by field number in a TreeMap, so output goes in ascending field number, and
 * entries for the same number keep the order they were read.
 */
package app.proto.internal;

import java.io.IOException;
import java.util.TreeMap;

/** A message that keeps the fields it does not know and writes them back after its own. */
public abstract class ContainerMessage<M extends ContainerMessage<M>> extends Message {
    /** Unknown fields by field number, written back in that order; null while there are none. */
    public TreeMap<Integer, UnknownFieldSet> unknownFieldData;

    /** Keeps the field whose tag was just read; false at an end-group tag, where this message ends. */
    protected final boolean storeUnknownField(CodedInputStream input, int tag) {
        // The position is taken after the tag, so the saved bytes hold only the value; the tag
        // itself is kept in FieldEntry.
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        byte[] bytes = input.getData(start, input.getPosition() - start);
        if (unknownFieldData == null) {
            unknownFieldData = new TreeMap<>();
        }
        // tag >>> 3 drops the wire type and leaves the field number: tag 0x1A gives field 3.
        UnknownFieldSet fieldSet = unknownFieldData.get(tag >>> 3);
        if (fieldSet == null) {
            fieldSet = new UnknownFieldSet();
            unknownFieldData.put(tag >>> 3, fieldSet);
        }
        fieldSet.entries.add(new FieldEntry(tag, bytes));
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws InvalidProtocolBufferException {
        if (unknownFieldData == null) {
            return;
        }
        for (UnknownFieldSet fieldSet : unknownFieldData.values()) {
            try {
                fieldSet.writeTo(output);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (unknownFieldData != null) {
            for (UnknownFieldSet fieldSet : unknownFieldData.values()) {
                size += fieldSet.computeSerializedSize();
            }
        }
        return size;
    }
}
