// Stand-in for the JsBridge library's interface (not served by any registry): hands an answer back to the page.
package com.tamic.jswebview.browse;

public interface CallBackFunction {
    void onCallBack(String data);
}
