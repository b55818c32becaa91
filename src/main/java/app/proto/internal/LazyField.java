/*
 * loadValue returns the value field as it stands and does not decode cachedBytes.
 */
package app.proto.internal;

/** A message field held by a MessageSet entry (see LazyFieldEntry). */
public class LazyField extends LazyFieldBase {
    public MessageLite loadValue() {
        return value;
    }
}
