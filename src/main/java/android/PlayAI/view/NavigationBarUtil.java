/*
 * Reads whether the platform resource config_showNavigationBar is true. Also keeps a view's layout
 * height equal to the bottom edge of the window's visible frame, updating it on each global layout
 * where that edge has moved.
 */
package android.PlayAI.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 虚拟按键（导航栏）适配
 */
public class NavigationBarUtil {

    /**
     * 设备是否显示虚拟导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when no such resource exists, which counts as no bar.
        return id > 0 && res.getBoolean(id);
    }

    /**
     * 导航栏显示或隐藏时，让内容的高度跟随可见区域
     */
    public static void initActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                // Acting only on a change stops requestLayout from retriggering on every pass;
                // e.g. a bottom moving from 1920 to 2040 sets the height to 2040 once.
                if (r.bottom != usableHeightPrevious) {
                    content.getLayoutParams().height = r.bottom;
                    content.requestLayout();
                    usableHeightPrevious = r.bottom;
                }
            }
        });
    }
}
