/*
 * Names the kinds of event the cache logs; EXCEPTION is the only one.
 */
package app.cache.common;

public final class EventLog {
    public enum LogEvent {
        EXCEPTION
    }
}
