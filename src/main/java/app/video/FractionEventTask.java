/*
 * Runs VideoMode.scheduleFractionProgressEvents for one fixed percent of the video as a Runnable.
 * Exceptions from the scheduling are caught and reported through Logger, under that method's name
 * and with the video's log tags, so they never leave the task.
 */
package app.video;

import core.logging.Logger;
import net.zennora.signal.LogEntry;
import app.cache.common.EventLog.LogEvent;

public class FractionEventTask implements Runnable {
    public final int percent;
    public final VideoMode video;

    public FractionEventTask(VideoMode video, int percent) {
        this.video = video;
        this.percent = percent;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.video.scheduleFractionProgressEvents(this.percent);
        } catch (Exception e) {
            Logger.report(this.video.context.getApplicationContext(), new LogEntry(LogEvent.EXCEPTION, "VideoMode.scheduleFractionProgressEvents", e.getMessage()), this.video.getLogTags());
        }
    }
}
