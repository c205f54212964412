// Stand-in for Capacitor's Bridge: a WebView with JavaScript on, loading the web app from assets/public/.
package com.getcapacitor;

import android.content.Context;
import android.webkit.WebView;

public class Bridge {

    private final WebView webView;

    public Bridge(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Capacitor serves assets from localhost; this stub loads a file URL.
        webView.loadUrl("file:///android_asset/public/index.html");
    }

    public WebView getWebView() {
        return webView;
    }
}
