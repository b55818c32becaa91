/*
 * Tests VideoMode's playback helpers against Robolectric's MediaPlayer shadow: buffering pause and
 * resume, the skip timer, progress polling, reset and stop, the sound toggle, event scheduling and
 * message forwarding. video builds a prepared, progressive mode over a 3000 ms file at a chosen
 * position. It swaps in a WebView that records each script instead of running it, so the tests can
 * assert the exact page calls. Timed tasks post to the main looper, so the tests advance it with
 * idleFor and set the player's position between steps.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> js = new ArrayList<>();

    /** A video mode over a prepared 3 s video at the given position, whose page calls are recorded. */
    static VideoMode video(Context context, int position, List<String> js) throws Exception {
        DataSource source = DataSource.toDataSource("ad.mp4");
        // The shadow needs media info for this data source before prepare can succeed, and that
        // info sets the duration to 3000 ms.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource("ad.mp4");
        mediaPlayer.prepare();
        // Sets the position without playing, so progress stays fixed until a test moves it.
        shadowOf(mediaPlayer).setCurrentPosition(position);
        VideoMode video = new VideoMode(context);
        video.player = new NativeVideoPlayer(mediaPlayer);
        video.progressive = true;
        video.prepared = true;
        // Scripts are recorded into js and never evaluated, which makes the page calls assertable
        // as plain strings.
        video.api = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        return video;
    }

    private static MediaPlayer mediaPlayer(VideoMode video) {
        return ((NativeVideoPlayer) video.player).mediaPlayer;
    }

    @Test
    public void progressiveVideoPausesNearTheBufferAndResumesBeyondTheResumeMargin() throws Exception {
        VideoMode video = video(context, 600, js); // progress 20%
        mediaPlayer(video).start();
        BufferingListener listener = new BufferingListener(video);
        listener.onBufferedPercent(60); // a playing video far ahead of its buffer keeps playing
        assertTrue(mediaPlayer(video).isPlaying());
        listener.onBufferedPercent(23); // lead 3 = pause margin
        assertFalse(mediaPlayer(video).isPlaying());
        listener.onBufferedPercent(30); // lead 10, not beyond the resume margin
        assertFalse(mediaPlayer(video).isPlaying());
        // A lead of 11 is beyond the resume margin, so playback restarts and the new percent is
        // stored.
        listener.onBufferedPercent(31);
        assertTrue(mediaPlayer(video).isPlaying());
        assertEquals(31, video.bufferedPercent);

        listener.onBufferedPercent(100); // a full buffer never pauses
        assertTrue(mediaPlayer(video).isPlaying());
        // With the buffer full and prepared cleared, a report of 20 is expected to leave playback
        // running and the stored 100 unchanged.
        video.prepared = false;
        listener.onBufferedPercent(20);
        assertTrue(mediaPlayer(video).isPlaying());
        assertEquals(100, video.bufferedPercent);
    }

    @Test
    public void heldVideoResumesOnceFullyBufferedUnlessTheUserPausedIt() throws Exception {
        // 2970 of 3000 ms is 99% progress, so a 99% buffer gives a lead of 0 and holds the video.
        VideoMode video = video(context, 2970, js);
        mediaPlayer(video).start();
        BufferingListener listener = new BufferingListener(video);
        listener.onBufferedPercent(99);
        assertFalse(video.isPlaying());
        // A pause by the user must win over the full-buffer resume.
        video.pausedByUser = true;
        listener.onBufferedPercent(100);
        assertFalse(mediaPlayer(video).isPlaying());
        video.pausedByUser = false;
        listener.onBufferedPercent(100);
        assertTrue(mediaPlayer(video).isPlaying());
    }

    @Test
    public void skipTimerCountsDownThenSendsThePositionEachSecondUntilTheEnd() throws Exception {
        VideoMode video = video(context, 1000, js);
        // With skipOffset at -1, the first run is expected to send a skip timer value before the
        // per-second position updates begin.
        video.skipOffset = -1;
        new SkipTimerTask(video).run();
        // Positions are set between looper steps so that each scheduled run reads a new time. 1960
        // ms is sent as 2 and 2990 as 3, so positions are rounded to the nearest second.
        shadowOf(mediaPlayer(video)).setCurrentPosition(1960);
        video.skipOffset = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(mediaPlayer(video)).setCurrentPosition(2990);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // Five more seconds add no calls, so the timer stops once playback reaches the 3000 ms
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[videoApi.setSkipTimer(1050), videoApi.setVideoCurrentPosition(1), videoApi.setSkipTimer(0), "
                + "videoApi.setVideoCurrentPosition(2), videoApi.setVideoCurrentPosition(3)]", js.toString());
    }

    @Test
    public void progressIsPolledAfterTheFirstSecondOnly() throws Exception {
        VideoMode video = video(context, 2300, js);
        // Drains anything posted while building the video, so that the next scheduled task is the
        // poller's own.
        shadowOf(Looper.getMainLooper()).idle();
        new ProgressPoller(video).run();
        // Position 2300 is past the first second, so the poller is expected to reschedule itself
        // 350 ms ahead.
        assertEquals(SystemClock.uptimeMillis() + 350, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Moving back to 900 ms, inside the first second, means the next run does not reschedule,
        // which leaves the looper idle.
        shadowOf(mediaPlayer(video)).setCurrentPosition(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void resetZeroesThePageAndRestartsWhileStopEndsPlayback() throws Exception {
        VideoMode video = video(context, 1500, js);
        video.progressView.setVisibility(View.GONE);
        video.skipEnabled = true;
        new ResetPlaybackTask(video).run();
        assertEquals(1, video.retryCount);
        assertEquals(View.VISIBLE, video.progressView.getVisibility());
        assertFalse(video.skipEnabled);
        assertEquals("[videoApi.setVideoCurrentPosition(0), videoApi.setSkipTimer(0)]", js.toString());
        assertTrue(mediaPlayer(video).isPlaying());
        // The position is read only after the looper idles, and the test expects it to be 0 at
        // that point.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, video.currentPosition());

        new VideoStopTask(video).run();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(mediaPlayer(video)).getState());
    }

    @Test
    public void soundToggleFlipsTheMuteStateAndSendsTheEvent() {
        LayoutPresenter presenter = new LayoutPresenter();
        // Each run flips muted, and the last log entry reports the state after the second run.
        new SoundToggleTask(presenter).run();
        assertTrue(presenter.muted);
        new SoundToggleTask(presenter).run();
        assertFalse(presenter.muted);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VideoMode");
        assertEquals("Sending sound unmuted event", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void eventTasksScheduleOnTheVideoAndReportItsFailures() {
        List<String> scheduled = new ArrayList<>();
        // The three scheduling methods are overridden so that one records its call and two throw.
        // The tasks must catch and log these failures, since the test goes on running after them.
        VideoMode video = new VideoMode(context) {
            @Override
            public void scheduleAbsoluteProgressEvents(int position) {
                scheduled.add("at " + position);
            }

            @Override
            public void scheduleFractionProgressEvents(int percent) {
                throw new IllegalStateException("no tracking");
            }

            @Override
            public void scheduleVideoListenerEvents() {
                throw new IllegalStateException("no listener");
            }
        };
        new AbsoluteEventTask(video, 1500).run();
        new FractionEventTask(video, 25).run();
        new ListenerEventTask(video).run();
        assertEquals("[at 1500]", scheduled.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Logger");
        // Each log text names the method and the exception's message, with the VideoMode tag at
        // the end.
        assertEquals("EXCEPTION VideoMode.scheduleFractionProgressEvents: no tracking [VideoMode]", logs.get(0).msg);
        assertEquals("EXCEPTION VideoMode.scheduleVideoListenerEvents: no listener [VideoMode]", logs.get(1).msg);
    }

    @Test
    public void forwardingListenerPassesMessagesOnUnlessItHasNoDelegate() {
        List<String> heard = new ArrayList<>();
        new ForwardingListener(new MessageRelay(), heard::add).onMessage("close");
        // A null delegate drops the message without failing.
        new ForwardingListener(new MessageRelay(), null).onMessage("lost");
        assertEquals("[close]", heard.toString());
    }
}
