/*
 * Two small helpers: logError writes to Android's log under the tag Ads, and validateEnumValue
 * rejects ints outside 0 to 2, so 3 throws.
 */
package app.common;

import android.util.Log;

public final class CommonUtils {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    /** Throws IllegalArgumentException unless value is one of the message enum's values, 0 to 2. */
    public static void validateEnumValue(int value) {
        if (value < 0 || value > 2) {
            throw new IllegalArgumentException(value + " is not a valid enum value");
        }
    }
}
