// Stand-in for the JsBridge library's interface (not served by any registry): a handler the page calls by name.
package com.tamic.jswebview.browse.JsWeb;

import com.tamic.jswebview.browse.CallBackFunction;

public interface JsHandler {
    void OnHandler(String handlerName, String data, CallBackFunction function);
}
