// Stand-in for the Pangle (穿山甲) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    private final MediationAdSlot reward;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(MediationAdSlot reward) {
        this.reward = reward;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the whole ad at once: shown, video complete, reward, closed. */
    public void showRewardVideoAd(Activity activity) {
        Bundle extra = new Bundle();
        extra.putString("reward_extra_key_reward_name", reward.getRewardName());
        extra.putInt("reward_extra_key_reward_amount", reward.getRewardAmount());
        listener.onAdShow();
        listener.onVideoComplete();
        // The reward is always reported as verified with error code 0, unlike the real SDK, which
        // passes on the outcome of its own check and can report false.
        listener.onRewardVerify(true, reward.getRewardAmount(), reward.getRewardName(), 0, "");
        listener.onRewardArrived(true, 0, extra);
        listener.onAdClose();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
