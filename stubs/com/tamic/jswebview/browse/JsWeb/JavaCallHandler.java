// Stand-in for the JsBridge library's interface (not served by any registry): receives the page's answer to an app call.
package com.tamic.jswebview.browse.JsWeb;

public interface JavaCallHandler {
    void OnHandler(String handlerName, String answer);
}
