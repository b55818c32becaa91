/*
 * Base of all messages: subclasses read with mergeFrom, write with writeTo and report their
 * encoded size through computeSerializedSize. getSerializedSize recomputes the size on every call
 * and records the result in cachedSize. clone makes a shallow copy through Object.clone, so the
 * fields of the copy refer to the same objects as the original's.
 */
package app.proto.internal;

/** A protocol-buffer message: read from and written to the wire format. */
public abstract class Message implements MessageLite, Cloneable {
    /** The size last computed by getSerializedSize; -1 while not computed. */
    public volatile int cachedSize = -1;

    /** Reads fields until the input (or the enclosing message) ends or an end-group tag comes. */
    public abstract Message mergeFrom(CodedInputStream input);

    public abstract void writeTo(CodedOutputStream output) throws InvalidProtocolBufferException;

    public abstract int computeSerializedSize();

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    @Override
    public Message clone() throws CloneNotSupportedException {
        return (Message) super.clone();
    }
}
