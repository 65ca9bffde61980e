/*
 * Robolectric tests of the WeChat bridge, where page messages such as Wechatlogin, WeChatPay and
 * regToWechatMiniProgram (also wrapped in JsSend) go through the activity to the WeChat open SDK.
 * Without WeChat installed, a message is expected to show the NOT_INSTALLED toast and start
 * nothing. installWeChat fakes an installed WeChat in the shadow package manager so the SDK goes
 * on to start WeChat's activity, whose intent extras the tests read back into SDK request objects.
 * Replies are fed to the app's entry activities by reply, and the page must get them only after a
 * pause and resume. WeChatProvider captures mini program launches, which the SDK sends as a
 * content provider query.
 */
package android.PlayAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.PlayAI.wxapi.WXEntryActivity;
import android.PlayAI.wxapi.WXPayEntryActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class WeChatTest {
    /** WeChat's public signing certificate, which the WeChat SDK checks the installed WeChat against. */
    static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    static final String NOT_INSTALLED = "您的设备未安装微信客户端";
    /**
     * Every field has its own value so that the check after the second send can tell that each one
     * landed in its matching PayReq field.
     */
    static final String ORDER = "{\"appid\":\"wxabc\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n1\","
            + "\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}";

    /** Installs a package that looks to the WeChat SDK like WeChat: its signature, pay entry and launcher. */
    private static void installWeChat(Page page) {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The signature is built from WeChat's certificate because the SDK compares the installed
        // package's signature with it before it talks to WeChat.
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(page.activity.getPackageManager()).installPackage(wx);
        ComponentName launcher = new ComponentName(wx.packageName, "com.tencent.mm.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher activity is registered before its filter is added, so the MAIN/LAUNCHER
        // filter attaches to a component the package manager knows.
        shadowOf(page.activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(page.activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void wechatLoginAsksWeChatForTheUserInfoOnlyWhenInstalled() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("Wechatlogin", "");
        // Before installWeChat the only effect is the toast, and no activity is started.
        assertEquals(NOT_INSTALLED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page.activity).getNextStartedActivity());

        installWeChat(page);
        page.send("Wechatlogin", "");
        Intent sent = shadowOf(page.activity).getNextStartedActivity();
        // The SDK addresses WeChat's own entry activity, and SendAuth.Req(Bundle) reads back the
        // fields the SDK wrote into the intent.
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_login", req.state);
    }

    @Test
    public void loginReplyReachesThePageWhenItResumes() throws Exception {
        Page page = Page.open(Page.URL);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(WXEntryActivity.class, cancelled);
        // The reply is passed on at resume, not when it arrives, so a pause and resume is needed
        // before checking the page.
        page.controller.pause().resume();
        // A cancelled login sends nothing at all to Wechatlogin_return.
        assertEquals(Collections.emptyList(), page.dataSentTo("Wechatlogin_return"));

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "code-1";
        reply(WXEntryActivity.class, ok);
        page.controller.pause().resume();
        // Two resumes but one "code-1" below show that a reply is handed over once and not again
        // on later resumes.
        page.controller.pause().resume();
        assertEquals(Arrays.asList("code-1"), page.dataSentTo("Wechatlogin_return"));
    }

    @Test
    public void wechatPaySendsTheOrderToWeChat() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("WeChatPay", ORDER);
        assertEquals(NOT_INSTALLED, ShadowToast.getTextOfLatestToast());

        installWeChat(page);
        page.send("WeChatPay", ORDER);
        Bundle sent = shadowOf(page.activity).getNextStartedActivity().getExtras();
        PayReq req = new PayReq();
        req.fromBundle(sent);
        assertEquals(Arrays.asList("wxabc", "p1", "pp1", "n1", "1700000000", "Sign=WXPay", "s1"), Arrays.asList(
                req.appId, req.partnerId, req.prepayId, req.nonceStr, req.timeStamp, req.packageValue, req.sign));
        // Each of the two WeChatPay sends, the one without WeChat and the one with it, is expected
        // to give one android-pay answer.
        assertEquals(Arrays.asList("android-pay", "android-pay"), page.answers());
    }

    @Test
    public void payReplyReachesThePageWhenItResumes() throws Exception {
        Page page = Page.open(Page.URL);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(WXPayEntryActivity.class, resp);
        page.controller.pause().resume();
        // ERR_USER_CANCEL is -2 in the SDK, and the page gets it as the decimal string.
        assertEquals(Arrays.asList("-2"), page.dataSentTo("android-pay"));
    }

    @Test
    public void miniProgramLaunchGoesToWeChatWithDefaultsForEmptyIds() throws Exception {
        Page page = Page.open(Page.URL);
        installWeChat(page);
        WeChatProvider weChat = new WeChatProvider();
        // Registering under the SDK's provider authority makes the SDK's launch query land in
        // WeChatProvider.
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", weChat);
        page.send("regToWechatMiniProgram", "{\"appId\":\"\",\"userName\":\"\",\"path\":\"pages/a\"}");
        page.send("JsSend", "{\"cmdCode\":\"regToWechatMiniProgram\",\"appId\":\"wx1\",\"userName\":\"gh_1\",\"path\":\"pages/b\"}");
        assertEquals(2, weChat.launches.size());
        // The empty appId becomes WebViewActivity.wxAppID and the empty userName becomes
        // "YOUR_MINI_PROGRAM_ID", while the path passes unchanged; only the first three query
        // arguments are compared.
        assertEquals(Arrays.asList(WebViewActivity.wxAppID, "YOUR_MINI_PROGRAM_ID", "pages/a"), weChat.launches.get(0).subList(0, 3));
        // Non-empty ids from the JsSend form pass through as given.
        assertEquals(Arrays.asList("wx1", "gh_1", "pages/b"), weChat.launches.get(1).subList(0, 3));
    }

    /** Delivers WeChat's reply to the app's reply activity, where the SDK's handleIntent would hand it on. */
    private static void reply(Class<? extends WXEntryActivity> activity, BaseResp resp) {
        // The entry activity is only created, and onResp is called directly, which skips parsing a
        // real WeChat intent.
        WXEntryActivity entry = Robolectric.buildActivity(activity).create().get();
        entry.onResp(resp);
        // Each reply must finish the entry activity.
        assertTrue(entry.isFinishing());
    }

    /** WeChat's provider, through which the SDK hands it a mini program launch. */
    static class WeChatProvider extends ContentProvider {
        /**
         * Holds one entry per launch query, with that query's selection arguments in order.
         */
        final List<List<String>> launches = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only queries whose last path segment is launchWXMiniprogram are recorded, and every
            // query answers null.
            if ("launchWXMiniprogram".equals(uri.getLastPathSegment())) {
                launches.add(Arrays.asList(args));
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
