// Stand-in for the ad SDK's web-view client of its ad pages, which talk to the ad server: the platform's behaviour.
package app.client.web;

import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
}
