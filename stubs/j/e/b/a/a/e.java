// Stand-in for the Google Mobile Ads banner AdView: an empty view whose load answers "no fill"
// (a(3)) unless c.fill is set, then d() loaded. Callbacks arrive on the main looper.
package j.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class e extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private d adSize;
    private a listener;

    public e(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(a listener) {
        this.listener = listener;
    }

    public void a(c request) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (c.fill) {
                listener.d();
            } else {
                listener.a(3);
            }
        });
    }
}
