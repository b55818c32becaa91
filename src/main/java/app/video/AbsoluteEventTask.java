/*
 * Runs VideoMode.scheduleAbsoluteProgressEvents for one fixed position as a Runnable. Any
 * exception it throws is caught and reported through Logger, under that method's name and with the
 * video's log tags, so the failure stays inside this task.
 */
package app.video;

import core.logging.Logger;
import net.zennora.signal.LogEntry;
import app.cache.common.EventLog.LogEvent;

public class AbsoluteEventTask implements Runnable {
    public final int position;
    public final VideoMode video;

    public AbsoluteEventTask(VideoMode video, int position) {
        this.video = video;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.video.scheduleAbsoluteProgressEvents(this.position);
        } catch (Exception e) {
            Logger.report(this.video.context.getApplicationContext(), new LogEntry(LogEvent.EXCEPTION, "VideoMode.scheduleAbsoluteProgressEvents", e.getMessage()), this.video.getLogTags());
        }
    }
}
