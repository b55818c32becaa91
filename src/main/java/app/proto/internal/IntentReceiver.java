/*
 * Forwards every received broadcast to its listener as event code 3, ignoring the context and the
 * intent's contents.
 */
package app.proto.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentReceiver extends BroadcastReceiver {
    public final Listener listener;

    public IntentReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.listener.handleEvent(3);
    }
}
