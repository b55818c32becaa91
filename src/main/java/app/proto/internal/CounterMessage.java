/*
 * Holds a message of twenty-one optional scalar fields, where a null field means absent: field7
 * and field11 carry enum values as int32, the rest int64, and each field's protobuf number equals
 * its suffix. mergeFrom reads tagged values from a CodedInputStream until the end tag, writeTo
 * emits each non-null field in ascending number order followed by the superclass's unknown-field
 * data, and computeSerializedSize totals the same fields so a buffer sized from it fits writeTo's
 * output. Tags that match no field, and enum values the validator rejects, go to storeUnknownField
 * so they survive a later writeTo.
 */
package app.proto.internal;

import app.common.CommonUtils;
import app.util.StringHelper;

public final class CounterMessage extends ContainerMessage<CounterMessage> {

    /**
     * Created once by emptyArray; volatile so the double-checked read outside the lock sees a
     * fully published array.
     */
    public static volatile CounterMessage[] cachedEmptyArray;

    /**
     * Only set when CommonUtils.validateEnumValue accepts the decoded value; otherwise it keeps
     * its previous value and the raw bytes become unknown data.
     */
    public Integer field7;

    /**
     * Same rule as field7, for protobuf field 11.
     */
    public Integer field11;

    /**
     * Like every other Long field here, null means unset: writeTo skips it and
     * computeSerializedSize adds nothing for it.
     */
    public Long field1 = null;

    public Long field2 = null;

    public Long field3 = null;

    public Long field4 = null;

    public Long field5 = null;

    public Long field6 = null;

    public Long field8 = null;

    public Long field9 = null;

    public Long field10 = null;

    public Long field12 = null;

    public Long field13 = null;

    public Long field14 = null;

    public Long field15 = null;

    public Long field16 = null;

    public Long field17 = null;

    public Long field18 = null;

    public Long field19 = null;

    public Long field20 = null;

    public Long field21 = null;

    @Override
    public final Message mergeFrom(CodedInputStream input) {
        // Each case label is the wire tag, the field number shifted left three bits ORed with wire
        // type 0 (varint); for example 8 is field 1 and 168 is field 21.
        while (true) {
            int tag = input.readTag();
            // Set only by the two enum cases, which are the only paths that reach the rewind after
            // the switch.
            int position;
            switch (tag) {
                // A zero tag marks the end of input, so the message is returned with what has been
                // merged so far.
                case 0:
                    return this;
                case 8:
                    field1 = input.readInt64();
                    continue;
                case 16:
                    field2 = input.readInt64();
                    continue;
                case 24:
                    field3 = input.readInt64();
                    continue;
                case 32:
                    field4 = input.readInt64();
                    continue;
                case 40:
                    field5 = input.readInt64();
                    continue;
                case 48:
                    field6 = input.readInt64();
                    continue;
                case 56:
                    // The position before the value is saved so a rejected value can be re-read as
                    // raw bytes.
                    position = input.getPosition();
                    try {
                        int value = input.readInt32();
                        CommonUtils.validateEnumValue(value);
                        field7 = value;
                        continue;
                    } catch (IllegalArgumentException e) {
                        // Breaking out of the switch, rather than continuing, reaches the rewind
                        // below with field7 unchanged.
                        break;
                    }
                case 64:
                    field8 = input.readInt64();
                    continue;
                case 72:
                    field9 = input.readInt64();
                    continue;
                case 80:
                    field10 = input.readInt64();
                    continue;
                case 88:
                    position = input.getPosition();
                    try {
                        int value = input.readInt32();
                        CommonUtils.validateEnumValue(value);
                        field11 = value;
                        continue;
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                case 96:
                    field12 = input.readInt64();
                    continue;
                case 104:
                    field13 = input.readInt64();
                    continue;
                case 112:
                    field14 = input.readInt64();
                    continue;
                case 120:
                    field15 = input.readInt64();
                    continue;
                // Fields 16 onward have tags of 128 or more, which take two bytes on the wire but
                // are matched the same way.
                case 128:
                    field16 = input.readInt64();
                    continue;
                case 136:
                    field17 = input.readInt64();
                    continue;
                case 144:
                    field18 = input.readInt64();
                    continue;
                case 152:
                    field19 = input.readInt64();
                    continue;
                case 160:
                    field20 = input.readInt64();
                    continue;
                case 168:
                    field21 = input.readInt64();
                    continue;
                // A false result from storeUnknownField ends the parse early and returns this
                // message.
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }
            // Invalid enum value: rewind and keep it as an unknown field
            input.rewindToPositionAndTag(position, input.lastTag);
            // With the saved position and last tag restored, this copies the tag and the original
            // varint, so writeTo re-emits the rejected value through super.writeTo, after all
            // known fields rather than in its first place; the return value is not checked here.
            storeUnknownField(input, tag);
        }
    }

    public CounterMessage() {
        // Starts at -1, a value no real size can take, before any size has been computed.
        this.cachedSize = -1;
    }

    /**
     * Returns one shared zero-length array; the second null check inside the lock keeps two racing
     * threads from each creating one. The lock is the shared ProtoInternals object, not one per
     * class.
     */
    public static CounterMessage[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (ProtoInternals.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new CounterMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    /**
     * Writes fields in ascending field number; any field added here must also be added to
     * computeSerializedSize, or a buffer sized from it will not match.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws InvalidProtocolBufferException {
        // Each field is read once into a local, so the null check and the write use the same
        // value.
        Long field1 = this.field1;
        if (field1 != null) {
            output.writeInt64(1, field1.longValue());
        }
        Long field2 = this.field2;
        if (field2 != null) {
            output.writeInt64(2, field2.longValue());
        }
        Long field3 = this.field3;
        if (field3 != null) {
            output.writeInt64(3, field3.longValue());
        }
        Long field4 = this.field4;
        if (field4 != null) {
            output.writeInt64(4, field4.longValue());
        }
        Long field5 = this.field5;
        if (field5 != null) {
            output.writeInt64(5, field5.longValue());
        }
        Long field6 = this.field6;
        if (field6 != null) {
            output.writeInt64(6, field6.longValue());
        }
        Integer field7 = this.field7;
        if (field7 != null) {
            // The enum fields go out as int32, matching how mergeFrom read them with readInt32.
            output.writeInt32(7, field7.intValue());
        }
        Long field8 = this.field8;
        if (field8 != null) {
            output.writeInt64(8, field8.longValue());
        }
        Long field9 = this.field9;
        if (field9 != null) {
            output.writeInt64(9, field9.longValue());
        }
        Long field10 = this.field10;
        if (field10 != null) {
            output.writeInt64(10, field10.longValue());
        }
        Integer field11 = this.field11;
        if (field11 != null) {
            output.writeInt32(11, field11.intValue());
        }
        Long field12 = this.field12;
        if (field12 != null) {
            output.writeInt64(12, field12.longValue());
        }
        Long field13 = this.field13;
        if (field13 != null) {
            output.writeInt64(13, field13.longValue());
        }
        Long field14 = this.field14;
        if (field14 != null) {
            output.writeInt64(14, field14.longValue());
        }
        Long field15 = this.field15;
        if (field15 != null) {
            output.writeInt64(15, field15.longValue());
        }
        Long field16 = this.field16;
        if (field16 != null) {
            output.writeInt64(16, field16.longValue());
        }
        Long field17 = this.field17;
        if (field17 != null) {
            output.writeInt64(17, field17.longValue());
        }
        Long field18 = this.field18;
        if (field18 != null) {
            output.writeInt64(18, field18.longValue());
        }
        Long field19 = this.field19;
        if (field19 != null) {
            output.writeInt64(19, field19.longValue());
        }
        Long field20 = this.field20;
        if (field20 != null) {
            output.writeInt64(20, field20.longValue());
        }
        Long field21 = this.field21;
        if (field21 != null) {
            output.writeInt64(21, field21.longValue());
        }
        // Unknown fields, including rejected enum values kept by mergeFrom, are appended after all
        // known fields.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the superclass's size for unknown data; each StringHelper call receives the
        // value, its field number and the running total and returns the new total.
        int size = super.computeSerializedSize();
        Long field1 = this.field1;
        if (field1 != null) {
            size = StringHelper.sumBoxedLong(field1, 1, size);
        }
        Long field2 = this.field2;
        if (field2 != null) {
            size = StringHelper.sumBoxedLong(field2, 2, size);
        }
        Long field3 = this.field3;
        if (field3 != null) {
            size = StringHelper.sumBoxedLong(field3, 3, size);
        }
        Long field4 = this.field4;
        if (field4 != null) {
            size = StringHelper.sumBoxedLong(field4, 4, size);
        }
        Long field5 = this.field5;
        if (field5 != null) {
            size = StringHelper.sumBoxedLong(field5, 5, size);
        }
        Long field6 = this.field6;
        if (field6 != null) {
            size = StringHelper.sumBoxedLong(field6, 6, size);
        }
        Integer field7 = this.field7;
        if (field7 != null) {
            // The two enum fields use sumBoxedInt, matching the writeInt32 calls in writeTo.
            size = StringHelper.sumBoxedInt(field7, 7, size);
        }
        Long field8 = this.field8;
        if (field8 != null) {
            size = StringHelper.sumBoxedLong(field8, 8, size);
        }
        Long field9 = this.field9;
        if (field9 != null) {
            size = StringHelper.sumBoxedLong(field9, 9, size);
        }
        Long field10 = this.field10;
        if (field10 != null) {
            size = StringHelper.sumBoxedLong(field10, 10, size);
        }
        Integer field11 = this.field11;
        if (field11 != null) {
            size = StringHelper.sumBoxedInt(field11, 11, size);
        }
        Long field12 = this.field12;
        if (field12 != null) {
            size = StringHelper.sumBoxedLong(field12, 12, size);
        }
        Long field13 = this.field13;
        if (field13 != null) {
            size = StringHelper.sumBoxedLong(field13, 13, size);
        }
        Long field14 = this.field14;
        if (field14 != null) {
            size = StringHelper.sumBoxedLong(field14, 14, size);
        }
        Long field15 = this.field15;
        if (field15 != null) {
            size = StringHelper.sumBoxedLong(field15, 15, size);
        }
        Long field16 = this.field16;
        if (field16 != null) {
            size = StringHelper.sumBoxedLong(field16, 16, size);
        }
        Long field17 = this.field17;
        if (field17 != null) {
            size = StringHelper.sumBoxedLong(field17, 17, size);
        }
        Long field18 = this.field18;
        if (field18 != null) {
            size = StringHelper.sumBoxedLong(field18, 18, size);
        }
        Long field19 = this.field19;
        if (field19 != null) {
            size = StringHelper.sumBoxedLong(field19, 19, size);
        }
        Long field20 = this.field20;
        if (field20 != null) {
            size = StringHelper.sumBoxedLong(field20, 20, size);
        }
        Long field21 = this.field21;
        // The last field is folded into the return; with every field null the result is just the
        // superclass size.
        return field21 != null ? StringHelper.sumBoxedLong(field21, 21, size) : size;
    }
}
