// Stand-in for the Pangle (穿山甲) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
}
