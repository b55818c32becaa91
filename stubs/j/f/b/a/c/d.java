// Stand-in for the StartApp SDK's StartAppAd (an interstitial). fill is the one switch of the StartApp
// stand-ins: while false (the default) a load answers b(ad) "failed to receive"; only a test sets it,
// then a(ad) received, and h() shows it. Callbacks arrive on the main looper.
package j.f.b.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
    public static boolean fill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    // Only keeps what it needs: it may be built before its activity is attached.
    public d(Context context) {
    }

    public boolean a(b mode, j.f.b.a.e.s preferences, j.f.b.a.c.j.b listener) {
        main.post(() -> {
            loaded = fill;
            if (loaded) {
                listener.a(new a());
            } else {
                listener.b(new a());
            }
        });
        return true;
    }

    public boolean h() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    public enum b {
        AUTOMATIC
    }
}
