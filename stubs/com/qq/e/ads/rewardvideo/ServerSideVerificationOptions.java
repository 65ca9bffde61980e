// Stand-in for the GDT (优量汇) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.qq.e.ads.rewardvideo;

/** The options go to the ad server for its verification; the stand-in has none. */
public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
