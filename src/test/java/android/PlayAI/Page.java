package android.PlayAI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the app from its launcher intent as the host does, and plays the web page's side of the bridge.
 * Test classes that use it name {@link Scripts} in {@code @Config(shadows = ...)}.
 */
public class Page {
    public static final String URL = "http://127.0.0.1:8000/";

    public final ActivityController<WebViewActivity> controller;
    public final WebViewActivity activity;
    public final WebView webView;

    private Page(ActivityController<WebViewActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        webView = activity.mProgressBarWebView.getWebView();
    }

    /** Starts the launcher activity with the page address, then the WebViewActivity intent it asked for. */
    public static Page open(String url) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra(WebViewActivity.base_url_key, url);
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return new Page(Robolectric.buildActivity(WebViewActivity.class, started).setup());
    }

    /** The page calls an app handler through the object the view added, with callback id "cb". */
    public void send(String handlerName, String data) {
        bridge().send(handlerName, data, "cb");
        idle();
    }

    public ProgressBarWebView2 bridge() {
        return (ProgressBarWebView2) shadowOf(webView).getJavascriptInterface(ProgressBarWebView2.BRIDGE_NAME);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what other threads post to the UI thread until done, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The answers the app gave to the page's calls, in order. */
    public List<String> answers() {
        return argsOf("jsBridgeOnResponse", "cb");
    }

    /** The data of every call the app made to the page handler, in order. */
    public List<String> dataSentTo(String handlerName) {
        return argsOf("jsBridgeOnCall", handlerName);
    }

    private List<String> argsOf(String function, String first) {
        List<String> found = new ArrayList<>();
        for (String script : ((Scripts) Shadow.extract(webView)).evaluated) {
            if (script.startsWith(function + "(")) {
                JsonArray args = JsonParser.parseString(
                        "[" + script.substring(function.length() + 1, script.length() - 1) + "]").getAsJsonArray();
                if (args.get(0).getAsString().equals(first)) {
                    found.add(args.get(1).isJsonNull() ? null : args.get(1).getAsString());
                }
            }
        }
        return found;
    }

    /** Keeps every script the app evaluated, where Robolectric keeps only the last. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        final List<String> evaluated = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            evaluated.add(script);
            super.evaluateJavascript(script, callback);
        }
    }
}
