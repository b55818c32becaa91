/*
 * Robolectric tests of saving CacheMetadata and loading it back into the static instance. Each
 * test covers one case: a copy that was saved, a file that is missing or unreadable, and a stored
 * copy whose version differs from Constants.DEFAULT_VERSION.
 */
package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.cache.common.Constants;
import app.support.storage.CookieConfig;

@RunWith(RobolectricTestRunner.class)
public class CacheMetadataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSavedCopyIsLoadedBack() {
        CacheMetadata saved = new CacheMetadata();
        saved.factor = 5f;
        saved.version = "0";
        CacheMetadata.save(context, saved);
        // save stamps the current version on the object, replacing the 0 set above.
        assertEquals(Constants.DEFAULT_VERSION, saved.version);

        CacheMetadata.load(context);
        // load reads the file into a new object; it does not hand back the one that was saved.
        assertNotSame(saved, CacheMetadata.instance);
        assertEquals(5f, CacheMetadata.instance.factor, 0f);
    }

    @Test
    public void aMissingOrUnreadableCopyGivesTheDefaults() throws Exception {
        CacheMetadata.load(context);
        // With no file, load falls back to the defaults, where factor is 20.
        assertEquals(20f, CacheMetadata.instance.factor, 0f);
        Files.write(new File(context.getFilesDir(), "StartappCacheMetadata").toPath(), new byte[] {1, 2, 3});
        // The instance from the load above is cleared, so the version checked next can only come
        // from this reload.
        CacheMetadata.instance = null;
        CacheMetadata.load(context);
        assertEquals(Constants.DEFAULT_VERSION, CacheMetadata.instance.version);
    }

    @Test
    public void onlyACopyOfAnotherVersionIsMergedWithTheDefaults() {
        CacheMetadata stored = new CacheMetadata();
        stored.ads = null;
        stored.factor = 7f;
        // This writes straight through CookieConfig, skipping save, so the stored version is left
        // as set.
        CookieConfig.write(context, null, "StartappCacheMetadata", stored);
        CacheMetadata.load(context);
        // When the version is current, the copy is used as stored, and the null ads stays null.
        assertNull(CacheMetadata.instance.ads);

        stored.version = "0";
        CookieConfig.write(context, null, "StartappCacheMetadata", stored);
        CacheMetadata.load(context);
        // When the version is 0, the defaults fill in ads, while the stored factor and version are
        // kept.
        assertNotNull(CacheMetadata.instance.ads);
        assertEquals(7f, CacheMetadata.instance.factor, 0f);
        assertEquals("0", CacheMetadata.instance.version);
    }
}
