/*
 * A lazily created, process-wide wrapper around LocalBroadcastManager. The first getInstance call
 * fixes the context, which is always reduced to the application context so no Activity is kept
 * alive.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The SDK's in-process broadcasts, through the app's LocalBroadcastManager. */
public class SignalManager {
    private static SignalManager instance;
    private final LocalBroadcastManager broadcasts;

    private SignalManager(Context context) {
        broadcasts = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build an instance.
     */
    public static synchronized SignalManager getInstance(Context context) {
        if (instance == null) {
            instance = new SignalManager(context.getApplicationContext());
        }
        return instance;
    }

    public void unregister(BroadcastReceiver receiver) {
        broadcasts.unregisterReceiver(receiver);
    }

    public boolean send(Intent intent) {
        // Returns false when no registered receiver matched the intent.
        return broadcasts.sendBroadcast(intent);
    }
}
