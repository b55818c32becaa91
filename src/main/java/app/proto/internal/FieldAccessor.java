/*
 * Lets generic code get, replace and add to a message's unknown fields without knowing its class;
 * each subclass supplies all three operations.
 */
package app.proto.internal;

/** Reads and writes the unknown fields of a message type. */
public abstract class FieldAccessor {
    public abstract Object getUnknownFields(Object message);

    public abstract void setUnknownFields(Object message, Object fields);

    public abstract void writeField(Object fields, int fieldNumber, FieldWriter value);
}
