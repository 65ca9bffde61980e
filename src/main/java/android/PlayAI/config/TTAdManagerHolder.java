/*
 * Static wrappers over TTAdSdk: InitSdk starts it with an app id and logs that id when the success
 * callback runs, and get returns its TTAdManager.
 */
package android.PlayAI.config;

import android.PlayAI.utils.LogUtil;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 的初始化与 TTAdManager 的获取
 */
public class TTAdManagerHolder {

    public static void InitSdk(String appId) {
        TTAdSdk.init(appId, () -> LogUtil.getInstance().e("穿山甲初始化成功: " + appId));
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
