/*
 * Keeps the parent's intent handling but replaces onResp: a pay response stores its errCode as
 * text in WebViewActivity.WXPay, and every response finishes the activity.
 */
package android.PlayAI.wxapi;

import android.PlayAI.WebViewActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调：把 errCode（0 成功，-1 失败，-2 取消）交给 WebViewActivity，回到页面时发给网页
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WebViewActivity.WXPay = String.valueOf(resp.errCode);
        }
        finish();
    }
}
