/*
 * Robolectric tests of the web page activity, each on a fresh Page.open. A launch with an address
 * must load it with JavaScript and DOM storage on and carry the app version, and a launch without
 * one must load an https default. showChildWebView must start a ChildWebViewActivity that loads
 * the given URL, and the waiting dialog must show its text, survive Back and close only on
 * dismissWaitingDialog.
 */
package android.PlayAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheGivenAddressWithTheAppVersion() throws Exception {
        Page page = Page.open(Page.URL);
        assertEquals("1.0", page.activity.getIntent().getStringExtra("appVersionName"));
        // The shadow records the last URL handed to loadUrl, so this shows the given address was
        // loaded rather than a default.
        assertEquals(Page.URL, shadowOf(page.webView).getLastLoadedUrl());
        WebSettings settings = page.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
    }

    @Test
    public void withoutAnAddressTheDefaultPageLoadsOverHttps() throws Exception {
        Page page = Page.open(null);
        // Only the scheme is checked, so any default address over https passes.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void showChildWebViewOpensTheUrl() throws Exception {
        Page page = Page.open(Page.URL);
        page.activity.showChildWebView("http://127.0.0.1:8000/child");
        // Under Robolectric startActivity only records the intent, so the child is built from it
        // by hand.
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        ChildWebViewActivity child = Robolectric.buildActivity(ChildWebViewActivity.class, started).setup().get();
        // This expects the child to set its WebView directly as the content view, which makes it
        // the first child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) child.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8000/child", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void waitingDialogShowsTheTextAndIgnoresBack() throws Exception {
        Page page = Page.open(Page.URL);
        page.activity.showWaitingDialog("加载中");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.tishi)).getText().toString());
        // Back goes as a down then an up because a dialog acts on Back at key up, so both halves
        // make one full press.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        page.activity.dismissWaitingDialog();
        assertFalse(dialog.isShowing());
    }
}
