package app.proto.internal;

// The value of a length-delimited unknown field, as UnknownFieldAccessor.writeField stores it.
public final class FieldWriter {
}
