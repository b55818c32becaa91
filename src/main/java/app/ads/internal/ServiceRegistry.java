/*
 * Holds three process-wide service objects, created once when the class loads and returned by
 * static getters. They are a looper provider, an app-state tracker that fans each event out to its
 * listeners, and the shared AdUtilities with its main-thread handler.
 */
package app.ads.internal;

import android.os.Looper;

import app.proto.internal.AdUtilities;
import app.proto.internal.Listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad SDK's shared services. */
public final class ServiceRegistry {
    private static final LooperProvider looperProvider = new LooperProvider();
    private static final AppStateTracker appStateTracker = new AppStateTracker();
    private static final AdUtilities adUtilities = new AdUtilities();

    public static LooperProvider getLooperProvider() {
        return looperProvider;
    }

    public static AppStateTracker getAppStateTracker() {
        return appStateTracker;
    }

    public static AdUtilities getAdUtilities() {
        return adUtilities;
    }

    /** The looper that service clients call back on. */
    public static final class LooperProvider {
        public Looper getLooper() {
            // Always returns the main looper, so callbacks posted through it run on the UI thread.
            return Looper.getMainLooper();
        }
    }

    /** Hands each app-state event on to every listener added. */
    public static final class AppStateTracker implements Listener {
        /**
         * The list is copy-on-write, so listeners can be added while handleEvent is iterating.
         * Each pass sees the list as it was when the pass started.
         */
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void handleEvent(int event) {
            for (Listener listener : listeners) {
                listener.handleEvent(event);
            }
        }
    }
}
