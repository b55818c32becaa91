/*
 * Round-trips CounterMessage and DeviceInfoMessage through CodedOutputStream and CodedInputStream
 * and checks sizes, exact bytes and error cases against spaced hex text. encode sizes an array
 * with getSerializedSize and writes into it, decode merges bytes into a fresh message, and
 * ProtoPiecesTest reuses hex. Values a message cannot hold, such as an enum number outside its
 * range, are kept as unknown fields and written back after the known ones.
 */
package app.proto.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class WireFormatTest {

    /**
     * Spaces are removed and each pair of hex digits becomes one byte; an odd leftover digit is
     * ignored.
     */
    static byte[] hex(String text) {
        String digits = text.replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static byte[] encode(Message message) {
        // The array is sized exactly, so the writer must fill it completely with no slack.
        byte[] bytes = new byte[message.getSerializedSize()];
        message.writeTo(new CodedOutputStream(bytes, 0, bytes.length));
        return bytes;
    }

    static <M extends Message> M decode(M message, String text) {
        byte[] bytes = hex(text);
        message.mergeFrom(new CodedInputStream(bytes, 0, bytes.length));
        return message;
    }

    private static final String V1 = "08 96 01 38 FF FF FF FF FF FF FF FF FF 01 58 02 80 01 01 A8 01 FE FF FF FF FF FF FF FF FF 01";

    /**
     * Builds the message whose encoding is V1, mixing small, multi-byte and negative values.
     */
    private static CounterMessage counter() {
        CounterMessage message = new CounterMessage();
        message.field1 = 150L;
        message.field7 = -1;
        message.field11 = 2;
        message.field16 = 1L;
        message.field21 = -2L;
        return message;
    }

    @Test
    public void counterMessageSizesAndEncodesItsFields() {
        CounterMessage message = counter();
        // The size cache starts at -1 until a size is computed.
        assertEquals(-1, message.cachedSize);
        assertEquals(31, message.computeSerializedSize());
        assertArrayEquals(hex(V1), encode(message));
        // An empty message has no fields set and encodes to nothing.
        assertEquals(0, new CounterMessage().computeSerializedSize());
    }

    @Test
    public void counterMessageDecodesAndKeepsAnInvalidEnumAsUnknownField() {
        CounterMessage message = decode(new CounterMessage(), V1);
        assertEquals(Long.valueOf(150), message.field1);
        assertEquals(Long.valueOf(1), message.field16);
        assertEquals(Integer.valueOf(2), message.field11);
        assertEquals(Long.valueOf(-2), message.field21);
        // The -1 written for field 7 is not a valid enum number on reading, so field7 stays null
        // and its bytes move to the end of the re-encoding as an unknown field.
        assertNull(message.field7);
        assertArrayEquals(hex("08 96 01 58 02 80 01 01 A8 01 FE FF FF FF FF FF FF FF FF 01 38 FF FF FF FF FF FF FF FF FF 01"),
                encode(message));
    }

    @Test
    public void unknownFieldsAreWrittenBackInFieldNumberOrder() {
        CounterMessage message = decode(new CounterMessage(), "F0 01 05 38 63 58 01");
        assertEquals(Integer.valueOf(1), message.field11);
        // The known field 11 is written first, then the kept unknown entries; an input made only
        // of unknown data comes back unchanged.
        assertArrayEquals(hex("58 01 38 63 F0 01 05"), encode(message));
        assertArrayEquals(hex("1B 08 01 1C"), encode(decode(new CounterMessage(), "1B 08 01 1C")));
    }

    @Test
    public void truncatedOrMalformedInputFails() {
        // Each input is cut off or malformed, and decoding must raise an exception instead of
        // returning a partly filled message.
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new CounterMessage(), "08 96"));
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new CounterMessage(), "1B 08 01 24"));
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new CounterMessage(), "08 FF FF FF FF FF FF FF FF FF FF 01"));
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new CounterMessage(), "07 01"));
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new DeviceInfoMessage(), "32 05 08 07"));
        assertThrows(InvalidProtocolBufferException.class, () -> decode(new DeviceInfoMessage(), "3A FF FF FF FF 0F"));
    }

    @Test
    public void tooSmallOutputBufferFails() {
        // Three bytes cannot hold the encoding, so writing fails rather than truncating.
        assertThrows(InvalidProtocolBufferException.class, () -> counter().writeTo(new CodedOutputStream(new byte[3], 0, 3)));
    }

    @Test
    public void emptyArrayIsShared() {
        assertEquals(0, CounterMessage.emptyArray().length);
        // emptyArray returns one shared zero-length array.
        assertSame(CounterMessage.emptyArray(), CounterMessage.emptyArray());
    }

    @Test
    public void deviceInfoMessageRoundTripsNestedMessageAndStrings() {
        String v4 = "28 02 32 05 08 07 12 01 41 3A 02 68 69 42 02 C3 A9";
        DeviceInfoMessage message = decode(new DeviceInfoMessage(), v4);
        assertEquals(Integer.valueOf(2), message.platform);
        assertEquals("hi", message.field7);
        assertEquals("\u00e9", message.field8);
        // The 17 bytes include the nested deviceInfo message, whose field costs 7: one tag byte,
        // one length byte and its own five bytes.
        assertEquals(17, message.computeSerializedSize());
        assertArrayEquals(hex(v4), encode(message));
        assertEquals(7, CodedOutputStream.computeMessageSize(6, message.deviceInfo));
    }

    @Test
    public void deviceInfoMessageKeepsAnInvalidPlatform() {
        DeviceInfoMessage message = decode(new DeviceInfoMessage(), "28 05");
        // An out-of-range platform reads as null but is kept and written back unchanged.
        assertNull(message.platform);
        assertArrayEquals(hex("28 05"), encode(message));
    }

    @Test
    public void varintSizes() {
        // Each row pairs a value with its varint length at 7 bits per byte, so 127 fits one byte
        // and 128 needs two; -1 is counted as unsigned 32 bits and takes five.
        int[][] table = {{0, 1}, {127, 1}, {128, 2}, {16383, 2}, {16384, 3}, {1 << 21, 4}, {1 << 28, 5}, {-1, 5}};
        for (int[] row : table) {
            assertEquals(row[1], CodedOutputStream.computeRawVarint32Size(row[0]));
        }
        // One tag byte, one length byte and the two UTF-8 bytes of the accented letter make 4.
        assertEquals(4, CodedOutputStream.computeStringSize(8, "\u00e9"));
    }

    @Test
    public void fieldSizesThroughStringHelper() {
        // Each call adds a field's full size to the last argument: -1 takes ten value bytes plus
        // one tag byte, so 11; 5 takes two bytes added to 10, so 12; field 16 and above need two
        // tag bytes, so 1L gives 3 and -2L gives 12.
        assertEquals(11, app.util.StringHelper.sumBoxedInt(-1, 7, 0));
        assertEquals(12, app.util.StringHelper.sumBoxedInt(5, 7, 10));
        assertEquals(3, app.util.StringHelper.sumBoxedLong(1L, 16, 0));
        assertEquals(12, app.util.StringHelper.sumBoxedLong(-2L, 21, 0));
    }

    @Test
    public void negativeInt32TakesTenBytesAndReadsBack() {
        // A negative int32 is sign-extended to ten bytes, so one tag byte plus ten needs 11.
        byte[] bytes = new byte[11];
        new CodedOutputStream(bytes, 0, 11).writeInt32(7, -1);
        CodedInputStream input = new CodedInputStream(bytes, 0, 11);
        // 56 is field 7 with wire type 0, that is 7 << 3.
        assertEquals(56, input.readTag());
        int position = input.getPosition();
        assertEquals(-1, input.readInt32());
        // Rewinding to the saved position with the same tag lets the one value be read again as
        // int64, which also gives -1.
        input.rewindToPositionAndTag(position, 56);
        assertEquals(-1L, input.readInt64());
        // At the end of input readTag returns 0.
        assertEquals(0, input.readTag());
    }
}
