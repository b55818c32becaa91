/*
 * Reports whether the calling process, or this app itself, holds a permission, returning true only
 * for PERMISSION_GRANTED.
 */
package app.net.http;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public interface Callback {
    }
}
