/*
 * Parses by storing every field as unknown, so writeTo reproduces the input's fields in
 * field-number order. Reading stops at tag 0, which marks the end of input, or at an end-group
 * tag.
 */
package app.proto.internal;

/** The device details nested in DeviceInfoMessage (field 6): its fields are kept as read and written back unchanged. */
public final class DeviceInfo extends ContainerMessage<DeviceInfo> {
    @Override
    public Message mergeFrom(CodedInputStream input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
