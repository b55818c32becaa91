/*
 * Dialog button listener that ignores both arguments and invokes the stored callback on every
 * click.
 */
package app.base;

import android.content.DialogInterface;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackClickListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.invoke();
    }
}
