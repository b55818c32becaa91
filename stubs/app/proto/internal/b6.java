// Stand-in for the Google Mobile Ads rewarded video ad. A load answers "no fill" (b(3)) unless
// j.e.b.a.a.c.fill is set; then it reports W() loaded, and a() plays it: A() opened, v() started.
// There is no video here: whether it is completed (onRewardedVideoCompleted, a(w5)) or closed early
// (y() alone) is up to whoever holds the listener. Callbacks arrive on the main looper.
package app.proto.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class b6 {
    private final Handler main = new Handler(Looper.getMainLooper());
    public j.e.b.a.a.q.a listener;
    private boolean loaded;

    b6() {
    }

    public void a(j.e.b.a.a.q.a listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, Bundle request) {
        main.post(() -> {
            loaded = j.e.b.a.a.c.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.W();
            } else {
                listener.b(3);
            }
        });
    }

    public void a() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.A();
                listener.v();
            }
        });
    }
}
