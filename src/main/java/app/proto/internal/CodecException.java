package app.proto.internal;

public final class CodecException extends Exception {
    /**
     * Constructor for exceptions without a cause.
     */
    public CodecException() {
        super();
    }

    public CodecException(Throwable cause) {
        super(cause);
    }
}
