/*
 * Wraps the Android Context that each ReflectiveTask receives.
 */
package app.proto.internal;

import android.content.Context;

public final class TaskContext {
    public final Context context;

    public TaskContext(Context context) {
        this.context = context;
    }
}
