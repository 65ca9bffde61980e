// Stand-in for the Pangle (穿山甲) ad SDK, not served by any registry: no network, every load with a code id succeeds at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final TextView splashView;
    private SplashAdListener listener;

    /** The ad is a plain placeholder: one solid colour with a word on it; tapping it skips the ad (close type 1). */
    CSJSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("广告");
        splashView.setTextSize(32);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(Color.rgb(0x30, 0x4F, 0xA0));
        splashView.setGravity(Gravity.CENTER);
        splashView.setOnClickListener(v -> listener.onSplashAdClose(this, 1));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
