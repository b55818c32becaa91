/*
 * A single-method callback that takes an integer event code.
 */
package app.proto.internal;

/** Receives app-state events (see CacheAppStateListener for the codes). */
public interface Listener {
    void handleEvent(int event);
}
