package android.PlayAI.utils;

import android.util.Log;

/**
 * 日志工具，统一的 TAG
 */
public class LogUili {
    public static final String TAG = "PlayAI";
    private static final LogUili INSTANCE = new LogUili();

    public static LogUili getInstance() {
        return INSTANCE;
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
