// Stand-in for the Pangle (穿山甲) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public interface InitCallback {
        void success();
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(String appId, InitCallback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
