// Stand-in for the GDT (优量汇) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
