package app.proto.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentReceiver extends BroadcastReceiver {
    public final Listener listener;

    public IntentReceiver(Listener paramListener) {
        this.listener = paramListener;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        this.listener.handleEvent(3);
    }
}
