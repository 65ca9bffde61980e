// Stand-in for the Kuaishou (快手) ad SDK, not served by any registry: no network, every load with a position id above 0 succeeds at once.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        config.initCallback.onSuccess();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
