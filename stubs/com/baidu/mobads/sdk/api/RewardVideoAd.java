// Stand-in for the Baidu (百度) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onRewardVerify(boolean verify);

        void onAdSkip(float playScale);

        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);
    }

    private final String codeId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onAdFailed("code id is empty");
            return;
        }
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    /** Plays the whole ad at once: shown, play completed, reward verified, closed. */
    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        listener.onRewardVerify(true);
        listener.onAdClose(1f);
    }
}
