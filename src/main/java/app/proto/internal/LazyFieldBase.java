/*
 * Both fields are volatile, so a value one thread sets is seen by other threads.
 */
package app.proto.internal;

public class LazyFieldBase {
    public volatile MessageLite value;
    /** The value's encoded bytes, kept once computed; cleared when the value changes. */
    public volatile byte[] cachedBytes;
}
