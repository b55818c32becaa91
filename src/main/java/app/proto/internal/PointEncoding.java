/*
 * The two forms of an elliptic-curve point: uncompressed or compressed.
 */
package app.proto.internal;

public enum PointEncoding {
    UNCOMPRESSED,
    COMPRESSED
}
