package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.client.web.AdWebViewClient;
import app.config.ad.AdMode;
import app.config.meta.AdSettings;
import app.net.http.DefaultValueCallback;
import app.net.http.EditorUtils;
import app.net.request.AdOptions;
import app.net.request.AdRequest;
import net.zennora.signal.events.AdEvents;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fetch results in arrival order, each one prefixed with the thread it ran on.
     */
    private final List<String> heard = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.mp4", exchange -> {
            byte[] body = "frames".getBytes();
            // The declared length must equal the body's size so that the client reads the whole
            // body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // AdSettings and EditorUtils hold static state, so without this reset the values set by
        // one test would carry into the next.
        AdSettings.instance.useVideoLoader = false;
        EditorUtils.flags = 0;
    }

    /** Runs the fetch on its own thread, as the SDK does, then lets the main thread deliver. */
    private void fetch(String path, VideoLoader.Callback callback) throws Exception {
        FetchParams params = new FetchParams(context, new URL(base + path), "ad.mp4", result -> {
            heard.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + result);
        }, callback);
        Thread thread = new Thread(new AsyncFetchTask(params));
        thread.start();
        // Join before idling: the main-thread delivery can only run after the worker has finished
        // and posted it.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchSavesTheVideoAndHandsThePathOnOnTheMainThread() throws Exception {
        fetch("/ad.mp4", null);
        File saved = new File(context.getCacheDir(), "ad.mp4");
        assertEquals("[main " + saved.getAbsolutePath() + "]", heard.toString());
        assertEquals("frames", new String(Files.readAllBytes(saved.toPath())));

        // A path the server does not serve should still call back on the main thread, with null in
        // place of a file path.
        fetch("/missing.mp4", null);
        assertEquals("main null", heard.get(1));
    }

    @Test
    public void loaderPathAlsoCallsBackAndReportsTheFullBuffer() throws Exception {
        AdSettings.instance.useVideoLoader = true;
        VideoMode video = VideoPlaybackTest.video(context, 600, new ArrayList<>());
        // The video is paused before the fetch, so the assertions below show the loader's
        // full-buffer report restarting playback and setting 100%.
        video.onPaused();
        VideoLoader.LoaderHolder.INSTANCE.loader.progressListener = new BufferingListener(video);
        fetch("/ad.mp4", data -> heard.add("callback " + data));
        String path = new File(context.getCacheDir(), "ad.mp4").getAbsolutePath();
        // The data callback is expected first and the main-thread result second, both carrying the
        // saved file's absolute path.
        assertEquals("[callback " + path + ", main " + path + "]", heard.toString());
        assertEquals(100, video.bufferedPercent);
        assertTrue(((NativeVideoPlayer) video.player).mediaPlayer.isPlaying());
        // Cleared because the loader is a static singleton and would otherwise keep this test's
        // video.
        VideoLoader.LoaderHolder.INSTANCE.loader.progressListener = null;
    }

    @Test
    public void overlayVideoParsesTheMarkedSectionAndPresentsItself() {
        InAppOverlayVideo ad = new InAppOverlayVideo(context);
        ad.parseVideoJson("<html>no video</html>");
        assertFalse(ad.hasVideoData());
        // The JSON sits between two @videoJson@ markers inside the page text. Text without the
        // markers leaves no video data.
        ad.parseVideoJson("<p>@videoJson@{\"localVideoPath\":\"/cache/ad.mp4\",\"videoMuted\":true}@videoJson@</p>");
        assertTrue(ad.hasVideoData());
        assertEquals("/cache/ad.mp4", ad.videoData.localVideoPath);
        assertTrue(ad.videoData.videoMuted);

        ad.present(new AdEvents(), new AdWebViewClient());
        // The logged text shows the fields absent from the JSON at their default values.
        assertEquals("show VideoAdDetails [videoUrl=null, localVideoPath=/cache/ad.mp4, postRoll=null, closeable=false, "
                        + "skippable=false, skippableAfter=0, videoTrackingDetails= null, isVideoMuted= true]",
                ShadowLog.getLogsForTag("InAppOverlayVideoMode").get(0).msg);
    }

    private VideoAdConfig config(AdMode mode) {
        AdOptions options = new AdOptions();
        options.adMode = mode;
        VideoAdConfig config = new VideoAdConfig();
        // A null mode passes null options, so the setting then depends on EditorUtils.flags, as
        // the last two checks show.
        config.setup(context, mode != null ? options : null, AdOptions.Placement.INAPP_OVERLAY, null);
        return config;
    }

    @Test
    public void videoSettingFollowsTheAdModeAndIsSentWithTheVideoMode() throws Exception {
        VideoAdConfig rewarded = config(AdMode.REWARDED_VIDEO);
        assertEquals(AdRequest.VideoSupport.FORCED, rewarded.videoModeSetting);
        // buildParams is expected to carry both the support setting and the rewarded video mode.
        assertEquals("{video=FORCED, videoMode=REWARDED}", ((DefaultValueCallback) rewarded.buildParams()).values.toString());

        assertEquals(AdRequest.VideoMode.INTERSTITIAL, config(AdMode.VIDEO).adType);
        assertEquals(AdRequest.VideoSupport.DISABLED, config(AdMode.NON_VIDEO).videoModeSetting);

        assertEquals(AdRequest.VideoSupport.FORCED, config(null).videoModeSetting);
        // Changing only the static flags changes the result for the same null options, from FORCED
        // to ENABLED.
        EditorUtils.flags = 2;
        assertEquals(AdRequest.VideoSupport.ENABLED, config(null).videoModeSetting);
    }
}
