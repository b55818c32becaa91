package app.cache.disk;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.cache.formats.ads.Ad;
import app.cache.model.AdError;
import app.cache.model.listener.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class DiskCallbacksTest {
    private final List<String> heard = new ArrayList<>();
    private final AdLoadListener listener = new AdLoadListener() {
        @Override public void onAdLoaded(AdError ad) { heard.add("loaded " + ad.getErrorMessage()); }
        @Override public void onAdFailed(AdError ad) { heard.add("failed " + ad.getErrorMessage()); }
    };

    @Test
    public void htmlCachePassesTheAdOnAsLoadedOrFailed() {
        HtmlCacheCallback callback = new HtmlCacheCallback(listener, new Ad("none"));
        callback.onSuccess();
        callback.onFailure("disk full");
        assertEquals("[loaded none, failed none]", heard.toString());
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("DiskAdCacheManager").get(0);
        assertEquals(Log.DEBUG, last.type);
        assertEquals("Html Cache failed: disk full", last.msg);
    }
}
