// Stand-in for the Kuaishou (快手) ad SDK, not served by any registry: no network, every load with a position id above 0 succeeds at once.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
