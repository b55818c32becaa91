/*
 * Holds one static Handler on the main looper, created when the class loads.
 */
package app.proto.internal;

import android.os.Handler;
import android.os.Looper;

public final class AdUtilities {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
