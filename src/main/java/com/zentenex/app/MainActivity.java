/*
 * Hosts the Capacitor web app, sizes its WebView to fill the width and fit page content, and sends
 * the back button through the page. It asks the page for window.__currentScreen, then shows an
 * exit dialog on the home screen or calls the page's window.__goHome hook on any other screen.
 */
package com.zentenex.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = this.getBridge().getWebView();
        WebSettings s = webView.getSettings();
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        // Scale 0 keeps the WebView's default scaling, which with wide viewport and overview mode
        // zooms out to fit the page width.
        webView.setInitialScale(0);
        webView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onBackPressed() {
        WebView webView = this.getBridge().getWebView();
        // WebView's evaluateJavascript returns a JSON-encoded string, so a JS
        // string literal arrives wrapped in quotes — strip them before comparing.
        webView.evaluateJavascript(
            "(function() { return window.__currentScreen || 'home'; })()",
            value -> {
                // Example: an unset __currentScreen falls back to 'home', arrives as "home" with
                // quotes, and is stripped to home.
                String screen = value.replace("\"", "");
                if ("home".equals(screen)) {
                    // super.onBackPressed is never called, so the activity closes only through
                    // Yes.
                    runOnUiThread(() -> new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Gentle Vibe BD")
                        .setMessage("App থেকে বের হতে চান?")
                        .setPositiveButton("Yes", (d, w) -> MainActivity.this.finish())
                        .setNegativeButton("No", (d, w) -> d.dismiss())
                        .show());
                } else {
                    // The && guard makes this do nothing when the page defines no __goHome.
                    runOnUiThread(() -> webView.evaluateJavascript(
                        "window.__goHome && window.__goHome();", null));
                }
            }
        );
    }
}
