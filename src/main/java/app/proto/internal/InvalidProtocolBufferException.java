/*
 * Carries either a message text or a wrapped cause. ContainerMessage uses the cause form to
 * rethrow an IOException, and CodedOutputStream uses the text form when it runs out of space.
 */
package app.proto.internal;

/**
 * Thrown when input is not valid protocol-buffer wire format or an output buffer is too small.
 * Unchecked: the messages' mergeFrom declares no exceptions.
 */
public class InvalidProtocolBufferException extends RuntimeException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(Throwable cause) {
        super(cause);
    }
}
