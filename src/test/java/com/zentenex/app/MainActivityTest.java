/*
 * Drives MainActivity under Robolectric to check its WebView setup and back-button handling. Each
 * test starts from a freshly created activity. Back presses are simulated by answering the
 * JavaScript query the activity evaluates with a screen name, then running the main looper so any
 * resulting dialog appears. A "home" answer should bring up an exit confirmation, while any other
 * screen should trigger a JavaScript return home with no dialog.
 */
package com.zentenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView web;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(activity.getBridge().getWebView());
    }

    /**
     * The answer must be JSON-encoded, such as "\"home\"", since evaluateJavascript results arrive
     * in that form. Returns the latest dialog, or null when none was shown.
     */
    private AlertDialog pressBack(String answer) {
        activity.onBackPressed();
        assertEquals("(function() { return window.__currentScreen || 'home'; })()",
            web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        // Idling runs the work posted to the main thread, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchFitsPageToScreenWidth() {
        WebView view = activity.getBridge().getWebView();
        assertTrue(view.getSettings().getUseWideViewPort());
        assertTrue(view.getSettings().getLoadWithOverviewMode());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals("file:///android_asset/public/index.html", web.getLastLoadedUrl());
        assertEquals("Gentle Vibe BD", activity.getTitle().toString());
    }

    @Test
    public void backOnHomeAsksBeforeExit() {
        AlertDialog dialog = pressBack("\"home\"");
        assertEquals("Gentle Vibe BD", shadowOf(dialog).getTitle().toString());
        assertEquals("App থেকে বের হতে চান?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses. The positive button, on a second back press,
        // finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        pressBack("\"home\"").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backElsewhereGoesHome() {
        // Null means no exit dialog was created for a non-home screen.
        assertNull(pressBack("\"settings\""));
        assertEquals("window.__goHome && window.__goHome();", web.getLastEvaluatedJavascript());
    }
}
