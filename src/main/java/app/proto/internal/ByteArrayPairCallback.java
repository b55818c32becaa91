/*
 * Callback taking a task id and its result, both as byte arrays.
 */
package app.proto.internal;

public interface ByteArrayPairCallback {
    void handle(byte[] taskId, byte[] result);
}
