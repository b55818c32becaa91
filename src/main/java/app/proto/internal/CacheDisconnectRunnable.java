/*
 * Wraps manager.disconnect as a Runnable, so the disconnect can be handed to anything that runs
 * Runnables.
 */
package app.proto.internal;

public final class CacheDisconnectRunnable implements Runnable {
    private final CacheServiceManager manager;

    public CacheDisconnectRunnable(CacheServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.disconnect();
    }
}
