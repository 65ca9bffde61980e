/*
 * Handles WeChat SDK callbacks: the starting or re-delivered intent goes to IWXAPI.handleIntent,
 * which reports back through onReq or onResp. A successful SendAuth response stores its code in
 * the static WebViewActivity.code, and any response finishes the activity.
 */
package android.PlayAI.wxapi;

import android.PlayAI.WebViewActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录的回调：授权成功时把 code 交给 WebViewActivity，回到页面时发给网页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from WebViewActivity.wxAppID; false turns off the SDK's signature
        // check.
        api = WXAPIFactory.createWXAPI(this, WebViewActivity.wxAppID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled logins and other response types leave the stored code as it was.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WebViewActivity.code = ((SendAuth.Resp) resp).code;
        }
        finish();
    }
}
