/*
 * One shared instance writes error and debug lines under the PlayAI tag; String.valueOf turns a
 * null message into the text null.
 */
package android.PlayAI.utils;

import android.util.Log;

/**
 * 日志工具，统一的 TAG
 */
public class LogUtil {
    public static final String TAG = "PlayAI";
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
