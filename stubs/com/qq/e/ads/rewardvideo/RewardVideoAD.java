// Stand-in for the GDT (优量汇) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final String codeId;
    private final RewardVideoADListener listener;
    private boolean valid;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(new AdError("code id is empty"));
            return;
        }
        valid = true;
        listener.onADLoad();
    }

    public boolean isValid() {
        return valid;
    }

    /** Plays the whole ad at once: shown, exposed, reward, video complete, closed. */
    public void showAD() {
        valid = false;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward(new HashMap<>());
        listener.onVideoComplete();
        listener.onADClose();
    }
}
