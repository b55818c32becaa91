/*
 * Maps EcCurve ordinals to case numbers 1 to 3 and PointEncoding ordinals to 1 to 2; any constant
 * not named keeps slot 0.
 */
package app.proto.internal;

// Switch lookup tables for the curve and point format enums
public final class CurveSwitchMaps {
    public static final int[] CURVE_SWITCH_MAP = new int[EcCurve.values().length];
    public static final int[] POINT_ENCODING_SWITCH_MAP;

    static {
        // Each assignment catches NoSuchFieldError, so a constant absent at run time leaves its
        // slot 0 instead of failing class initialization.
        try {
            CURVE_SWITCH_MAP[EcCurve.NIST_P256.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CURVE_SWITCH_MAP[EcCurve.NIST_P384.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CURVE_SWITCH_MAP[EcCurve.NIST_P521.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        POINT_ENCODING_SWITCH_MAP = new int[PointEncoding.values().length];
        try {
            POINT_ENCODING_SWITCH_MAP[PointEncoding.UNCOMPRESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            POINT_ENCODING_SWITCH_MAP[PointEncoding.COMPRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
