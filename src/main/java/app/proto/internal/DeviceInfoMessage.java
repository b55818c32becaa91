/*
 * Holds a message with an enum platform as field 5, a nested DeviceInfo as field 6 and two strings
 * as fields 7 and 8, null meaning absent. mergeFrom reads tags until the end tag, writeTo emits
 * non-null fields in number order followed by the superclass's unknown data, and
 * computeSerializedSize totals the same fields. A platform value outside 0 to 2, and any unmatched
 * tag, is kept as unknown data.
 */
package app.proto.internal;

import app.util.StringHelper;

public final class DeviceInfoMessage extends ContainerMessage<DeviceInfoMessage> {

    public Integer platform = null;

    public DeviceInfo deviceInfo = null;

    public String field7 = null;

    public String field8 = null;

    @Override
    public final Message mergeFrom(CodedInputStream input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 40 is field 5 with wire type 0 (varint); 50, 58 and 66 are fields 6, 7 and 8
            // with wire type 2 (length-delimited).
            if (tag == 40) {
                int position = input.getPosition();
                try {
                    int value = input.readInt32();
                    // For example a decoded 3 fails this check, so the position is rewound and the
                    // tag and value are stored raw, leaving platform unchanged.
                    if (value < 0 || value > 2) {
                        throw new IllegalArgumentException(new StringBuilder(40).append(value)
                                .append(" is not a valid enum Platform").toString());
                    }
                    this.platform = value;
                    continue;
                } catch (IllegalArgumentException e) {
                    input.rewindToPositionAndTag(position, input.lastTag);
                    storeUnknownField(input, tag);
                    continue;
                }
            }
            if (tag == 50) {
                // Reusing an existing DeviceInfo makes a repeated field 6 merge into one object
                // instead of replacing it.
                if (this.deviceInfo == null) {
                    this.deviceInfo = new DeviceInfo();
                }
                input.readMessage(this.deviceInfo);
                continue;
            }
            if (tag == 58) {
                this.field7 = input.readString();
                continue;
            }
            if (tag == 66) {
                this.field8 = input.readString();
                continue;
            }
            // A false result ends the parse and returns this message with what has been read.
            if (!super.storeUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public DeviceInfoMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws InvalidProtocolBufferException {
        Integer platform = this.platform;
        if (platform != null) {
            output.writeInt32(5, platform.intValue());
        }
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            output.writeMessage(6, deviceInfo);
        }
        String field7 = this.field7;
        if (field7 != null) {
            output.writeString(7, field7);
        }
        String field8 = this.field8;
        if (field8 != null) {
            output.writeString(8, field8);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Integer platform = this.platform;
        if (platform != null) {
            size = StringHelper.sumBoxedInt(platform, 5, size);
        }
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            size += CodedOutputStream.computeMessageSize(6, deviceInfo);
        }
        String field7 = this.field7;
        if (field7 != null) {
            size += CodedOutputStream.computeStringSize(7, field7);
        }
        String field8 = this.field8;
        return field8 != null ? size + CodedOutputStream.computeStringSize(8, field8) : size;
    }
}
