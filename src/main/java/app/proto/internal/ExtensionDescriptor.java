package app.proto.internal;

// The type of an extension field of message M with values of type T; no message here declares extensions.
public final class ExtensionDescriptor<M, T> {
}
