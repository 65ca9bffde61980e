/*
 * Stacks a thin indeterminate progress bar above a WebView and carries a two-way call protocol
 * over the JavaScript interface it registers. Page calls arrive on send, move to the UI thread and
 * go to the JsHandler registered under that name, whose answer is evaluated back as
 * jsBridgeOnResponse. Native calls leave through callHandler, which parks a callback in
 * pendingCalls under a fresh native_N id until the page's response removes and runs it. Both
 * directions build their scripts in evaluate.
 */
package android.PlayAI;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶部细进度条 + WebView，并负责网页与原生之间的 JS 通讯：
 * 网页调用 window.NativeBridge.send(handlerName, data, callbackId)，原生用 jsBridgeOnResponse(callbackId, data) 回答；
 * 原生调用网页的 jsBridgeOnCall(handlerName, data, callbackId)，网页用 window.NativeBridge.response(callbackId, data) 回答。
 */
public class ProgressBarWebView2 extends LinearLayout {
    public static final String BRIDGE_NAME = "NativeBridge";

    private final ProgressBar progressBar;
    private final WebView webView;
    /**
     * JavascriptInterface methods run on a WebView background thread, so send and response post
     * here to reach the maps and handlers on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    //原生调用网页后等待网页回答的回调
    private final Map<String, CallBackFunction> pendingCalls = new HashMap<>();
    /**
     * Makes ids unique per view: the first native call gets native_1, the next native_2.
     */
    private int callId;

    public ProgressBarWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        // Three density-independent pixels tall, e.g. 6 px at density 2.0.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // This client only toggles the bar; replacing the client through getWebView would drop
        // that.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(GONE);
            }
        });
        // Exposes this object itself; on API 17 and later only the @JavascriptInterface methods
        // send and response are reachable from the page.
        webView.addJavascriptInterface(this, BRIDGE_NAME);
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void registerHandlers(List<String> handlerNames, JsHandler handler) {
        for (String name : handlerNames) {
            registerHandler(name, handler);
        }
    }

    /**
     * 调用网页注册的 handler，网页回答时回调 javaCallHandler
     */
    public void callHandler(final String handlerName, String data, final JavaCallHandler javaCallHandler) {
        String id = "native_" + (++callId);
        // The page must answer with this exact id; an id that is never answered keeps its callback
        // in the map.
        pendingCalls.put(id, answer -> javaCallHandler.OnHandler(handlerName, answer));
        evaluate("jsBridgeOnCall", handlerName, data, id);
    }

    /**
     * 网页调用原生：在 UI 线程执行 handlerName 下注册的 handler
     */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(() -> {
            JsHandler handler = handlers.get(handlerName);
            if (handler != null) {
                // With no handler under the name there is no answer, so the page's callback for
                // that id never runs.
                handler.OnHandler(handlerName, data, answer -> evaluate("jsBridgeOnResponse", callbackId, answer));
            }
        });
    }

    /**
     * 网页回答原生的调用
     */
    @JavascriptInterface
    public void response(final String callbackId, final String data) {
        mainHandler.post(() -> {
            // Removing before running makes each callback fire at most once; unknown or repeated
            // ids are ignored.
            CallBackFunction function = pendingCalls.remove(callbackId);
            if (function != null) {
                function.onCallBack(data);
            }
        });
    }

    //参数以 JS 字符串字面量传入，引号、换行和中文原样到达
    private void evaluate(String function, String... args) {
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            // Gson writes each argument as a JSON string literal, escaping quotes, backslashes and
            // control characters and, by its defaults, HTML characters and U+2028/U+2029, so no
            // text can break out of the call; null becomes null. E.g.
            // evaluate("jsBridgeOnResponse", "cb", "1.0") runs jsBridgeOnResponse("cb","1.0").
            script.append(i == 0 ? "" : ",").append(gson.toJson(args[i]));
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }
}
