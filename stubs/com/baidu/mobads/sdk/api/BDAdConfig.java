// Stand-in for the Baidu (百度) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private BDAdInitListener initListener;

    public void preInit() {
    }

    public void init() {
        initListener.success();
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
