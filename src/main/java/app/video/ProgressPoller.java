/*
 * Reposts itself on the video's handler while the playback position is at least one second. The
 * delay comes from the sub-second part of the position.
 */
package app.video;

import android.os.Handler;

public class ProgressPoller implements Runnable {
    public final VideoMode video;

    public ProgressPoller(VideoMode video) {
        this.video = video;
    }

    @Override // java.lang.Runnable
    public void run() {
        int position = this.video.currentPosition();
        // Below 1000 ms the poller simply returns, and it is not rescheduled.
        if (position >= 1000) {
            VideoMode video = this.video;
            Handler handler = video.handler;
            int remainder = 1000;
            if (video != null) {
                // The delay is the remainder plus 50 ms, or 1050 ms on an exact second: 2300 gives
                // 350 ms, and 3000 gives 1050 ms.
                int r = position % 1000;
                if (r != 0) {
                    remainder = r;
                }
                handler.postDelayed(this, remainder + 50);
                return;
            }
            throw null;
        }
    }
}
