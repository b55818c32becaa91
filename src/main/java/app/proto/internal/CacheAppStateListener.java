/*
 * Maps app-state events onto the cache manager's connection.
 */
package app.proto.internal;

/** Connects the cache service while the app is in the foreground. */
public final class CacheAppStateListener implements Listener {
    /** The app came to the foreground; the other events (2: it went to the background, 3: the screen went off, from IntentReceiver) disconnect. */
    public static final int FOREGROUND = 1;

    private final CacheServiceManager manager;

    public CacheAppStateListener(CacheServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleEvent(int event) {
        // Any value other than FOREGROUND disconnects, including events not listed above. A new
        // event type therefore disconnects unless it is handled here.
        if (event == FOREGROUND) {
            manager.connect();
        } else {
            manager.disconnect();
        }
    }
}
