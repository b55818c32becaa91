/*
 * Encodes protocol-buffer fields into a caller-supplied slice of a byte array. It moves position
 * from offset toward limit and throws InvalidProtocolBufferException as soon as one more byte
 * would pass limit. Each write emits a tag, which is the field number shifted left three bits and
 * or-ed with the wire type, and then either a varint or a length prefix followed by bytes. The
 * matching static compute*Size method returns the exact byte count of that write, so a buffer or a
 * nested message's length prefix can be sized beforehand.
 */
package app.proto.internal;

import java.nio.charset.StandardCharsets;

/** Writes protocol-buffer wire format into a byte array; the compute*Size methods give what each write takes. */
public final class CodedOutputStream {
    private final byte[] buffer;
    private final int limit;
    /**
     * Next index to write; it always stays between the constructor's offset and limit.
     */
    private int position;

    public CodedOutputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        // Exclusive end: with offset 4 and length 10, bytes go to indices 4 through 13.
        this.limit = offset + length;
    }

    public void writeInt32(int field, int value) {
        writeTag(field, 0);
        // Negative ints are sign-extended to 64 bits, so -1 takes ten bytes; computeInt32Size
        // counts 10 to match.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt64(int field, long value) {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeString(int field, String value) {
        writeTag(field, 2);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeMessage(int field, Message value) {
        writeTag(field, 2);
        // The length prefix comes from getSerializedSize before writeTo runs, so the two must
        // agree on the body's size or the output is misframed.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeRawBytes(byte[] value) {
        // Checked before copying, so an array that does not fit writes none of its bytes.
        if (value.length > limit - position) {
            throw outOfSpace();
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    public void writeRawVarint32(int value) {
        // Seven bits go into each byte, low bits first, and the high bit marks that more bytes
        // follow: 300 becomes 0xAC 0x02.
        while ((value & ~0x7f) != 0) {
            writeRawByte((value & 0x7f) | 0x80);
            // The unsigned shift lets a negative value reach zero; a negative int takes five bytes
            // here.
            value >>>= 7;
        }
        writeRawByte(value);
    }

    void writeRawVarint64(long value) {
        while ((value & ~0x7fL) != 0) {
            writeRawByte(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeTag(int field, int wireType) {
        // Field 1 with wire type 2 gives 0x0A.
        writeRawVarint32(field << 3 | wireType);
    }

    private void writeRawByte(int value) {
        if (position == limit) {
            throw outOfSpace();
        }
        buffer[position++] = (byte) value;
    }

    private static InvalidProtocolBufferException outOfSpace() {
        return new InvalidProtocolBufferException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }

    public static int computeInt32Size(int field, int value) {
        // The 10 mirrors writeInt32, which writes negative values as 64-bit varints.
        return computeTagSize(field) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int field, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(field) + computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int field, Message value) {
        int size = value.getSerializedSize();
        return computeTagSize(field) + computeRawVarint32Size(size) + size;
    }

    /**
     * Counts the bytes writeRawVarint32 emits: 1 up to 127, 2 up to 16383, and 5 for negative
     * values.
     */
    public static int computeRawVarint32Size(int value) {
        int size = 1;
        while ((value & ~0x7f) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private static int computeTagSize(int field) {
        // The wire type is left out because it only fills the three low bits, which never change
        // the varint's length.
        return computeRawVarint32Size(field << 3);
    }
}
