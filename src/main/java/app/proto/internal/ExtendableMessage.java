/*
 * Starts every instance with the shared, unchangeable empty unknown-field set.
 */
package app.proto.internal;

public class ExtendableMessage {
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.DEFAULT_INSTANCE;
}
