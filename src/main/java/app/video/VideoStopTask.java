/*
 * Wraps VideoMode.stopVideo in a Runnable, so a stop can be posted as a task.
 */
package app.video;

public class VideoStopTask implements Runnable {
    public final VideoMode video;

    public VideoStopTask(VideoMode video) {
        this.video = video;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.video.stopVideo();
    }
}
