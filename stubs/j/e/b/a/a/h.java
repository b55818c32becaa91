// Stand-in for the Google Mobile Ads InterstitialAd. A load answers "no fill" (a(3)) unless c.fill is
// set; then it reports d() loaded, and a() shows it: e() opened, then a() closed. Callbacks arrive
// on the main looper.
package j.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class h {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(c request) {
        main.post(() -> {
            loaded = c.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.d();
            } else {
                listener.a(3);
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
                listener.e();
                listener.a();
            }
        });
    }
}
