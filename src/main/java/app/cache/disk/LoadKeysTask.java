/*
 * Runs as a background job for an ad cache manager. The key list is read from storage at
 * background priority, and all manager work is posted to the main looper, so the manager's loading
 * flag and pending list are changed only there. The callback must be a CacheKeysCallback.
 */
package app.cache.disk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import app.cache.common.EventLog.LogEvent;
import app.support.storage.CookieConfig;
import app.util.StringHelper;

import java.io.File;
import java.util.List;

/**
 * Reads the stored cache keys in the background, then loads them and replays
 * the pending requests on the main thread.
 */
public final class LoadKeysTask implements Runnable {
    public final Context context;
    public final AdCacheCallback callback;

    public LoadKeysTask(Context context, AdCacheCallback adCacheCallback) {
        this.context = context;
        this.callback = adCacheCallback;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // A null result means there is nothing to restore, but pending requests are still
            // replayed below.
            final List keys = CookieConfig.readAll(this.context, "startapp_ads" + File.separator + "keys");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    CacheKeysCallback keysCallback = (CacheKeysCallback) LoadKeysTask.this.callback;
                    if (keys != null) {
                        for (DiskKeyEntry entry : (List<DiskKeyEntry>) keys) {
                            CookieConfig.log("AdCacheManager", Log.INFO, StringHelper.newBuilder("Loading from disk: ").append(entry.key).toString());
                            // Each stored entry is reloaded with its saved options, and no owner
                            // or listener is passed.
                            keysCallback.manager.loadAdInternal(keysCallback.context, null, entry.key, entry.options, null, true);
                        }
                    }
                    AdCacheManager manager = keysCallback.manager;
                    // The flag is cleared before the replay, so each pending request goes through
                    // loadAd with key loading marked finished.
                    manager.loadingKeys = false;
                    for (AdCacheManager.PendingRequest request : manager.pendingRequests) {
                        CookieConfig.log("AdCacheManager", Log.INFO, StringHelper.newBuilder("Loading pending request for: ").append(request.key).toString());
                        manager.loadAd(keysCallback.context, request.owner, request.key, request.options, request.listener);
                    }
                    // The queue is emptied only after every queued request has been replayed.
                    manager.pendingRequests.clear();
                }
            });
        } catch (Exception e) {
            // Only failures while reading or posting land here, because the posted runnable runs
            // later, outside this try block.
            CookieConfig.report(this.context, LogEvent.EXCEPTION, " DiskAdCacheManager.loadCacheKeysAsync - Unexpected Thread Exception", e.getMessage(), "");
        }
    }
}
