// Stand-in for the ad SDK's web-view ad mode, whose ad screen cannot be had here: only the page, context and handler its video modes use.
package app.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class WebViewMode {
    public Context context;
    /** The ad page; the video tasks call its videoApi functions. */
    public WebView api;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public WebViewMode(Context context) {
        this.context = context;
        this.api = new WebView(context);
    }
}
