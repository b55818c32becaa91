/*
 * Reads and writes unknown field sets on ExtendableMessage objects.
 */
package app.proto.internal;

public final class UnknownFieldAccessor extends FieldAccessor {

    @Override
    public final Object getUnknownFields(Object message) {
        ExtendableMessage extendableMessage = (ExtendableMessage) message;
        UnknownFieldSetLite unknownFieldSetLite = extendableMessage.unknownFields;
        // The shared default instance is swapped for a new set on first access, so later writes
        // never touch the default.
        if (unknownFieldSetLite == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFieldSetLite = UnknownFieldSetLite.newInstance();
            extendableMessage.unknownFields = unknownFieldSetLite;
        }
        return unknownFieldSetLite;
    }

    @Override
    public final void setUnknownFields(Object message, Object fields) {
        ((ExtendableMessage) message).unknownFields = (UnknownFieldSetLite) fields;
    }

    /**
     * Stores the value as length-delimited, with tag fieldNumber << 3 | 2; field 3 gives 26.
     */
    @Override
    public final void writeField(Object fields, int fieldNumber, FieldWriter value) {
        ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3 | 2, value);
    }
}
