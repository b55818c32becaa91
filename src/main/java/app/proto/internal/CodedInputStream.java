/*
 * Parses protobuf wire format from a slice of a byte array. Callers loop on readTag, read each
 * field with the typed readers, and hand nested messages to readMessage. readMessage narrows limit
 * to the field's length, lets the message parse itself, then restores the outer limit. Position,
 * limit, depth and lastTag are mutable state shared by every call, so one instance serves one
 * parse on one thread. Malformed or truncated input throws InvalidProtocolBufferException rather
 * than reading past the slice.
 */
package app.proto.internal;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads protocol-buffer wire format from a byte array. */
public final class CodedInputStream {
    /**
     * Nesting deeper than this many messages throws, so readMessage's recursion stays bounded.
     */
    private static final int RECURSION_LIMIT = 64;

    private final byte[] buffer;
    private final int offset;
    /**
     * An absolute index into buffer with offset included; getPosition reports it relative to
     * offset.
     */
    private int position;
    /** Where the message being read ends: the end of the input, or of an enclosing length-delimited field. */
    private int limit;
    private int depth;
    /** The last tag read; 0 at the end of the input or of the current message. */
    public int lastTag;

    public CodedInputStream(byte[] data, int offset, int length) {
        this.buffer = data;
        this.offset = offset;
        this.position = offset;
        this.limit = offset + length;
    }

    public int readTag() {
        // Returning 0 at the limit is how a caller's field loop ends. readMessage then checks that
        // lastTag is 0 to confirm the message ended exactly at its limit.
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // Field number 0 is invalid, so any tag below 8, such as 0x05, throws. The low three bits
        // of a tag are its wire type.
        if (lastTag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public long readInt64() {
        // A plain varint with no zigzag decoding: negative values arrive as ten-byte varints, and
        // sint fields would need decoding by the caller.
        return readRawVarint64();
    }

    public int readInt32() {
        // A negative int32 written as ten bytes is accepted by the second loop in readRawVarint32.
        return readRawVarint32();
    }

    public String readString() {
        int length = readLength();
        // readLength has already checked length against limit, so the String never covers bytes
        // past the message. Invalid UTF-8 becomes replacement characters rather than throwing.
        String value = new String(buffer, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    public void readMessage(Message message) {
        int length = readLength();
        // The depth check happens after the length is read but before the limit is narrowed.
        if (depth >= RECURSION_LIMIT) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.");
        }
        int outerLimit = limit;
        // For example, position 10 with length 5 sets limit to 15; readTag then returns 0 at 15,
        // which ends the nested mergeFrom.
        limit = position + length;
        depth++;
        message.mergeFrom(this);
        // The nested message must stop on the 0 tag that readTag gives at its limit. Stopping
        // early on an end-group tag leaves lastTag nonzero, and this check throws.
        checkLastTagWas(0);
        depth--;
        limit = outerLimit;
    }

    /** Bytes read so far, counted from the offset given to the constructor. */
    public int getPosition() {
        // For example, with offset 4 and position 9, this returns 5.
        return position - offset;
    }

    public void rewindToPositionAndTag(int position, int tag) {
        // position is relative, like getPosition, and must fall within the current limit.
        // Restoring lastTag lets the caller re-read from a saved point as if that tag had just
        // been read.
        if (position < 0 || offset + position > limit) {
            throw new IllegalArgumentException("Position " + position + " is outside the current message.");
        }
        this.position = offset + position;
        this.lastTag = tag;
    }

    /** Skips the value of the field whose tag was just read; false for an end-group tag. */
    boolean skipField(int tag) {
        // The low three bits select the wire type: 0 is a varint, 1 is a fixed 8 bytes, 2 is
        // length-delimited, 3 starts a group, 4 ends a group, and 5 is a fixed 4 bytes.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readLength());
                return true;
            case 3:
                int fieldTag;
                do {
                    // Skips inner fields until the matching end-group tag makes the inner
                    // skipField return false. For example, a group for field 2 starts with tag 19
                    // and must end with 20. If the limit is reached first, lastTag is 0 and the
                    // check below throws.
                    fieldTag = readTag();
                } while (fieldTag != 0 && skipField(fieldTag));
                checkLastTagWas((tag >>> 3) << 3 | 4);
                return true;
            case 4:
                // Returning false tells the enclosing loop, whether a group skip or a message's
                // mergeFrom, that it reached an end-group and must stop.
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    /** A copy of len bytes from start, a position as getPosition counts it. */
    byte[] getData(int start, int len) {
        // start is relative to offset, like getPosition. The range is not checked against limit,
        // so callers must pass a range that was already read.
        return Arrays.copyOfRange(buffer, offset + start, offset + start + len);
    }

    void checkLastTagWas(int tag) {
        if (lastTag != tag) {
            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
        }
    }

    private int readLength() {
        // A varint32 above Integer.MAX_VALUE reads as negative, which is why the sign is checked.
        int length = readRawVarint32();
        if (length < 0) {
            throw new InvalidProtocolBufferException("Protocol message contained a field with a negative size.");
        }
        // Comparing against limit - position rather than adding to position keeps a huge length
        // from overflowing.
        if (length > limit - position) {
            throw truncated();
        }
        return length;
    }

    private int readRawVarint32() {
        int result = 0;
        // Reads up to five bytes of seven bits each; a byte with its top bit clear, which is
        // non-negative as a Java byte, ends the varint. For example, bytes 0xAC 0x02 give 0x2C |
        // (0x02 << 7) = 300.
        for (int shift = 0; shift < 32; shift += 7) {
            byte b = readRawByte();
            result |= (b & 0x7f) << shift;
            if (b >= 0) {
                return result;
            }
        }
        // a negative int32 is written sign-extended to ten bytes: the upper five add nothing
        for (int i = 0; i < 5; i++) {
            if (readRawByte() >= 0) {
                return result;
            }
        }
        // More than ten bytes with the continuation bit set is not a valid varint.
        throw malformedVarint();
    }

    private long readRawVarint64() {
        long result = 0;
        // Reads at most ten bytes, at shifts 0 through 63; bits of the tenth byte beyond 64 fall
        // out of the long.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw malformedVarint();
    }

    private byte readRawByte() {
        // Every raw read goes through this check, so no reader can pass the current message's
        // limit.
        if (position == limit) {
            throw truncated();
        }
        return buffer[position++];
    }

    private void skipRawBytes(int count) {
        // Uses the same limit - position form as readLength, so a skip never moves past the limit.
        if (count > limit - position) {
            throw truncated();
        }
        position += count;
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    private static InvalidProtocolBufferException malformedVarint() {
        return new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }
}
