// Stand-in for the Baidu (百度) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.baidu.mobads.sdk.api;

/** Custom parameters go to the ad server; the stand-in has none. */
public class RequestParameters {

    public static class Builder {
        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
