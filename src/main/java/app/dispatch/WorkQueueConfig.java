package app.dispatch;

/**
 * Settings that WorkQueue reads when it steals work.
 */
public final class WorkQueueConfig {

    // Tasks younger than this are not stolen yet.
    public static final long WORK_STEALING_TIME_RESOLUTION_NS = 100000L;

    // The time source; WorkQueue reads the time with System.nanoTime().
    public static Dispatcher dispatcher = NoopDispatcher.instance;
}
