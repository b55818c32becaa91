/*
 * Runs VideoMode.scheduleVideoListenerEvents as a Runnable. Any exception from it is caught and
 * reported through Logger, under that method's name and with the video's log tags.
 */
package app.video;

import core.logging.Logger;
import net.zennora.signal.LogEntry;
import app.cache.common.EventLog.LogEvent;

public class ListenerEventTask implements Runnable {
    public final VideoMode video;

    public ListenerEventTask(VideoMode video) {
        this.video = video;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.video.scheduleVideoListenerEvents();
        } catch (Exception e) {
            Logger.report(this.video.context.getApplicationContext(), new LogEntry(LogEvent.EXCEPTION, "VideoMode.scheduleVideoListenerEvents", e.getMessage()), this.video.getLogTags());
        }
    }
}
