/*
 * An immutable record of an event, a method name and a message; Logger.report joins them into one
 * line.
 */
package net.zennora.signal;

import app.cache.common.EventLog.LogEvent;

public class LogEntry {
    public final LogEvent event;
    public final String method;
    public final String message;

    public LogEntry(LogEvent event, String method, String message) {
        this.event = event;
        this.method = method;
        this.message = message;
    }
}
