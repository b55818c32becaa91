// Stand-in for the ad SDK's client of its cache service, a bound service that no machine here has:
// connecting fails, reported on the given looper as a real connection attempt would be.
package app.proto.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CacheServiceClient {
    private final Handler handler;
    private final CacheConnectionFailedListener failedListener;
    private volatile boolean connecting;

    public CacheServiceClient(Context context, Looper looper, CacheConnectionCallbacks callbacks,
                              CacheConnectionFailedListener failedListener) {
        this.handler = new Handler(looper);
        this.failedListener = failedListener;
    }

    public void connect() {
        connecting = true;
        handler.post(() -> {
            if (connecting) {
                connecting = false;
                failedListener.onConnectionFailed();
            }
        });
    }

    public void disconnect() {
        connecting = false;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
