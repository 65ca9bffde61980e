/*
 * Shows short toasts with the Application saved by init, so init must run before any showToast.
 */
package android.PlayAI.utils;

import android.app.Application;
import android.widget.Toast;

/**
 * 吐司工具
 */
public class MyToast {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void showToast(String text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }
}
