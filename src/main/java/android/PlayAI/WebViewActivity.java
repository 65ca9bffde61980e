/*
 * Hosts a JavaScript-bridged WebView page and gives it native services: WeChat login, payment and
 * mini-program launch, Alipay payment, image saving, file picking, and rewarded, full-screen and
 * splash ads from several ad SDKs. onCreate settles the start URL, then initView configures and
 * loads the WebView, and initListener registers the named handlers that page scripts call with a
 * string payload. Results go back to the page by calling named JS handlers through getBarWeb or
 * callHandler, for example "stimulate_return" for rewarded-ad events. Ad objects and their
 * listeners live in fields, so a load callback can show the ad and onDestroy can release the CSJ
 * mediation managers. onResume forwards any pending static code or WXPay value to the page and
 * then clears both.
 */
package android.PlayAI;

import android.PlayAI.config.TTAdManagerHolder;
import android.PlayAI.mediation.utils.UIUtils;
import android.PlayAI.utils.LogUtil;
import android.PlayAI.utils.MyToast;
import android.PlayAI.utils.Saveimage;
import android.PlayAI.view.NavigationBarUtil;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity owns one ProgressBarWebView2 and every SDK object it creates. Every bridge handler
 * and ad callback in this class writes back to that same WebView, so their replies need the view
 * that onCreate looked up.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Log tag used by CustomRewardListener for the Baidu rewarded-video callbacks.
     */
    public static final String TAG = "bdAd";

    /**
     * Used by regToWx to create and register the shared api. It is also the fallback appId when
     * regToWechatMiniProgram receives a blank one.
     */
    public static final String wxAppID = "YOUR_WX_APP_ID";//微信开放平台申请到的 appId

    private Context context;

    /**
     * Static, so one value is shared by every instance of this activity. onResume sends it to the
     * page's "Wechatlogin_return" handler when it is non-empty, then resets it to "".
     */
    public static String code = "";
    /**
     * Static like code. onResume sends a non-empty value to the page's "android-pay" handler and
     * then clears it.
     */
    public static String WXPay = "";

    /**
     * The bridged WebView wrapper. All handler registration, page loading and JS callbacks go
     * through it, so it must be found in onCreate before initView or initListener run.
     */
    public ProgressBarWebView2 mProgressBarWebView;

    /**
     * Pending callback from one of the single-file openFileChooser overloads. onActivityResult
     * hands it one Uri or null and then sets it to null, so the next chooser request starts clean.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending callback from onShowFileChooser. onActivityResultAboveL or onActivityResult
     * completes it with a Uri array or null and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request code passed to startActivityForResult by openImageChooserActivity. onActivityResult
     * uses it to tell a file-chooser result apart from other results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Public slot with no reads or writes in this class.
     */
    public Object mObj;

    /**
     * Message.what value that payV2's worker thread uses to post the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the most recent dialog built by showWaitingDialog. dismissWaitingDialog can only close
     * this one, because each call to showWaitingDialog replaces the reference.
     */
    private AlertDialog alertDialog;

    /**
     * Created by regToWx during onCreate. WechatLogin and WeChatPay use it to check that WeChat is
     * installed, so they depend on onCreate having run first.
     */
    private IWXAPI api;

    /**
     * Holder for the CSJ splash view. The splash callbacks swap its visibility with the WebView's
     * so that only one of the two is shown.
     */
    private FrameLayout mSplashContainer;

    /**
     * Load listener, rebuilt by SplashinitListeners just before each splash load so that it is
     * never null when passed to loadSplashAd.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    /**
     * Interaction listener set on the rendered splash ad. Its close callback restores the WebView
     * and reports closeType to the page.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    // 穿山甲插屏广告
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Load listener, rebuilt by initListenersfullscreen before each full-screen load.
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    /**
     * Attached to the cached full-screen ad just before it is shown. It forwards close, completion
     * and skip events to "fullscreen_return".
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    //穿山甲激励广告
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Load listener, rebuilt by initListeners before each rewarded load. Its cached callback
     * triggers the show.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Attached to the rewarded ad in showRewardVideoAd. It reports playback and reward events to
     * "stimulate_return".
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    //穿山甲开屏广告
    private CSJSplashAd mCsjSplashAd;

    /**
     * 应用版本名
     */
    public String appVersionName;

    /**
     * Default start URL. onCreate replaces it only when the intent extra is present and non-empty,
     * and initView then loads whichever value is current.
     */
    private String urlparms = "https://203.0.113.30:8000/";

    /**
     * Handler names shared by one JsHandler in setBarWebView, which tells them apart by
     * handlerName.
     */
    private ArrayList<String> mHandlers = new ArrayList<>();

    /**
     * 字符串常量
     */
    //加载的地址key
    public static final String base_url_key = "";

    /**
     * Bridge name under which registerjsHandler installs the generic command dispatcher that feeds
     * processCode.
     */
    public String jsHandler = "JsSend";

    /**
     * JS handler name that androidSend calls with a serialized JsMessage.
     */
    public String androidHandler = "AndriodSend";

    //通讯交互实体中cmd的值
    public String defCmdCode = "cmdCode";

    //激励视频播放失败的次数标记，0时允许重试一次
    private int Presentationfailure = 0;

    //优量汇
    private  String ylhAPPID = "YOUR_YLH_APP_ID";
    /**
     * Default value only. initYlhRewardVideoAD overwrites it with the request's codeId before the
     * ad object is built.
     */
    private  String ylhCodeId = "YOUR_YLH_CODE_ID";
    /**
     * Set to true or false only by the GDTAdSdk start callbacks. initYlhRewardVideoAD checks it to
     * decide whether to call initYlhSdk.
     */
    private boolean isYlhInit = false;
    /**
     * Created once, by the first LoadYlhRewardVideoAd call that finds it null. Later requests
     * reuse it, so the codeId and verification options of that first request stay in effect.
     */
    private RewardVideoAD ylhRewardVideoAD;
    /**
     * Passed to the RewardVideoAD constructor, so YlhInitListeners must assign it before the ad
     * object is created.
     */
    public RewardVideoADListener YlhRewardVideoADListener;

    //快手
    private  String ksAPPID = "YOUR_KS_APP_ID";
    /**
     * Set from each request's codeId in ksLoadRewardVideoAd. It must parse as a long to build the
     * KsScene.
     */
    private  String ksCodeId = "YOUR_KS_CODE_ID";
    /**
     * First ad from the latest Kuaishou load result. ksShowRewardVideoAd shows whatever this field
     * holds.
     */
    private KsRewardVideoAd ksRewardVideoAD;
    /**
     * Set by the KsAdSDK init callback. ksLoadRewardVideoAd reads it before deciding whether to
     * call initKsSdk.
     */
    private boolean isKsInit= false;

    //百度
    private  String bdAPPID = "YOUR_BD_APP_ID";
    /**
     * Overwritten with each request's codeId before a new Baidu RewardVideoAd is built.
     */
    private  String bdCodeId = "YOUR_BD_CODE_ID";
    /**
     * Replaced on every bdLoadRewardVideoAd call. bdShowRewardVideoAd shows the most recent
     * instance.
     */
    public RewardVideoAd bdRewardVideoAD;
    private RewardVideoAd.RewardVideoAdListener bdRewardVideoADListener;
    /**
     * Checked by bdLoadRewardVideoAd before it calls initBdSdk.
     */
    private boolean isBdInit= false;


    /**
     * onCreate's steps run in a fixed order. The toast helper is initialised before anything can
     * toast, and the WeChat api is registered before any bridge handler can use it. The views are
     * found and urlparms is settled before initView loads the page, and the handlers are
     * registered after initView has set up the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Kept so that anonymous inner classes, such as the image-saving thread and the child
        // WebView intent, can reach the activity as a Context.
        context = this;

        //吐司的初始化
        MyToast.init(getApplication());

        //向微信注册
        regToWx();
        // 说明这个界面有“虚拟按键”
        if ((NavigationBarUtil.hasNavigationBar(this) )) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        //强制状态栏的颜色
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();

        // Must resolve before initView and initListener, since both dereference this view without
        // a null check.
        mProgressBarWebView = findViewById(R.id.jsbridgeWebView);
        mSplashContainer = findViewById(R.id.fl_content);

        // Start URL passed by the launching intent under base_url_key. A null or empty value
        // leaves the default urlparms in place.
        String createUrl = getIntent().getStringExtra(base_url_key);

        // May be null when the intent carries no extra. Both getAppVersion paths then send null to
        // the page.
        appVersionName = getIntent().getStringExtra("appVersionName");
        //加载的地址
        if(createUrl != null && !"".equals(createUrl)) {
            urlparms = createUrl;
        }

        //初始化控件
        initView();
        //初始化事件
        initListener();
    }


    /**
     * 这里会对js进行注册回调函数，以后可以在这里注册原生交互的方法
     */
    public void registerjsHandler(){
        // Every call from the page to the jsHandler name lands here. cmd is JSON text whose
        // defCmdCode field selects the action in processCode.
        mProgressBarWebView.registerHandler(jsHandler, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                LogUtil.getInstance().e("Pullapplet-----"+handlerName);
                LogUtil.getInstance().e("Pullapplet-----"+cmd);
                //根据不同的指令cmd，以后可以做不同的处理
                JsMessage jsMessage = new JsMessage();
                // An empty payload gets a serialized JsMessage carrying only the error text, and
                // parsing is skipped.
                if("".equals(cmd)) {
                    jsMessage.error = "参数不能为空";
                    function.onCallBack(JSONObject.toJSON(jsMessage).toString());
                    return;
                }
                JSONObject data = JSONObject.parseObject(cmd);
                String code = processCode(data);
                // Commands handled only by their side effect, such as douyin, return the ""
                // literal from processCode and get no reply. getAppVersion and the missing-code
                // message are sent back through function.
                if(code != "") {
                    function.onCallBack(code);
                }
            }
        });
    }

    /**
     * 处理业务,这里根据不同的指令做不同的业务处理
     */
    public String processCode(JSONObject json) {
        // Reads the command from defCmdCode and dispatches on it. For example,
        // {"cmdCode":"douyin","deeplink":"..."} opens the deeplink and returns "", while an
        // unknown command matches no case and also returns "".
        String code = json.getString(defCmdCode);
        // A missing or empty command returns a readable error string that the caller sends to the
        // page.
        if(TextUtils.isEmpty(code)) return "code参数不能为空";
        switch (code) {
            // The version text is the reply itself. The other cases act and fall through to the
            // empty return.
            case "getAppVersion":return appVersionName;//获取自己显示的版本号
            case "douyin":douyin(json.getString("deeplink"));break;
            case "regToWechatMiniProgram":regToWechatMiniProgram(json.getString("appId"),json.getString("userName"),json.getString("path"));break;
        }
        return "";
    }

    /**
     * Serializes the message with fastjson and delivers it to the page through getBarWeb under
     * androidHandler.
     */
    public void androidSend(JsMessage jsMessage) {
        String msgStr = JSONObject.toJSON(jsMessage).toString();
        getBarWeb(androidHandler,msgStr);
    }



    /**
     * Linear scan of getInstalledPackages for an exact package-name match. A null or empty name,
     * or an empty package list, returns false without scanning. On recent Android versions the
     * list only contains packages visible to this app.
     */
    private boolean checkAppInstalled(Context context, String pkgName){
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
        if (infoList == null || infoList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < infoList.size(); i++) {
            if (pkgName.equals(infoList.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Opens the page-supplied deeplink, with the intent limited to the Douyin package so no other
     * app can take it. When the package is missing, the user gets a toast instead.
     */
    public void douyin(String deeplink) {
        if(checkAppInstalled(this,"com.ss.android.ugc.aweme")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(deeplink));
            intent.setPackage("com.ss.android.ugc.aweme");
            startActivity(intent);
        } else {
            Toast.makeText(this,"未安装此应用", Toast.LENGTH_SHORT).show();
        }
    }

    //保存图片
    private void Saveimage(final String fileurl){
        // The download runs on a new thread, because Android forbids network I/O on the main
        // thread. The save step is then posted back to the UI thread with the Bitmap the helper
        // returned.
        new Thread(){
            public void run() {
                //调用网络图片转成Bitmap的方法
                final Bitmap bitmap = Saveimage.getNetImageByUrl(fileurl);
                //在主线程进行保存...
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //调用保存到相册的方法
                        Saveimage.saveBitmap(context,bitmap);
                        LogUtil.getInstance().e("成功");
                    }
                });
            }

        }.start();
    }

    /**
     * 微信登录
     */
    private void WechatLogin(String content){
        // Starts WeChat OAuth with a fixed scope and state. The authorization result does not come
        // back through this method; onResume forwards whatever ends up in the static code field to
        // the page.
        LogUtil.getInstance().d("微信登录");
        if (!api.isWXAppInstalled()) {
            MyToast.showToast("您的设备未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo ，snsapi_base
            req.state = "wechat_login";
            api.sendReq(req);// 向微信请求授权登录
        }
    }

    /**
     * 向微信注册
     */
    private void regToWx(){
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, wxAppID, false);
        //将应用的appId注册到微信
        api.registerApp(wxAppID);
    }

    /**
     * 跳转到微信
     *
     * @param appId
     * @param userName
     * @param path     拉起的小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
     */
    private void regToWechatMiniProgram(String appId, String userName, String path) {
        // A blank appId falls back to wxAppID, and a blank userName falls back to the placeholder
        // mini-program id. path is passed through unchanged, even when null.
        appId = TextUtils.isEmpty(appId) ? wxAppID:appId ;
        userName = TextUtils.isEmpty(userName) ? "YOUR_MINI_PROGRAM_ID":userName;
        // Creates a separate IWXAPI bound to the chosen appId instead of reusing the registered
        // api field.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, appId);//这里的appId请换成你自己的小程序或是公众号的appId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 这里的userName一定要注意的是原始的id，否则无法打开小程序
        req.path = path; // 这个path就需要每个项目的定义了
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        wxapi.sendReq(req); // 发送打开小程序请求
    }

    /**
     * Opens ChildWebViewActivity and passes the target address as the "url" extra.
     */
    public void showChildWebView(String url) {
        Intent intent = new Intent(context,ChildWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * 页面加载对WevView一系列的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // DOM storage and JavaScript are required by the bridged page. Geolocation only works
        // together with the auto-grant in onGeolocationPermissionsShowPrompt below.
        mProgressBarWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mProgressBarWebView.getWebView().getSettings().setJavaScriptEnabled(true);
        mProgressBarWebView.getWebView().getSettings().setGeolocationEnabled(true); // 启用地理定位


        // The chrome client routes every file-input request from the page to
        // openImageChooserActivity and stores the matching callback field for onActivityResult to
        // complete.
        mProgressBarWebView.setWebChromeClient(new WebChromeClient(){

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These overloads have no @Override because they match the hidden callbacks that
                // older WebView versions look up by name. Each one stores the single-Uri callback.
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
            // For Android  >= 3.0
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
            //For Android  >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
            // For Android >= 5.0
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this app will invoke filePathCallback,
                // which it does later in onActivityResultAboveL or onActivityResult.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            //设置响应js 的web端定位 的方法
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to every requesting origin. The false third argument
                // means the WebView does not remember the grant, so the prompt callback runs again
                // next time.
                callback.invoke( origin,  true, false);//注意这个方法
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

        // Loads the URL settled in onCreate, either the intent's value or the default.
        mProgressBarWebView.loadUrl(this.urlparms);

        LogUtil.getInstance().e(this.urlparms);

    }


    /**
     * Although titled "Image Chooser", the intent accepts any MIME type. CATEGORY_OPENABLE limits
     * the choices to content that can be opened as a stream.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 关闭webView后的操作
     */
    public void onFinish() {
        mProgressBarWebView.getWebView().canGoBack();
        // Points the WebView at the bundled error page and then finishes the activity.
        mProgressBarWebView.loadUrl("file:///android_asset/error.html");
        finish();
    }
    /**
     * 初始化所有事件
     */
    private void initListener() {
        //处理bar的js返回事件
        this.setBarWebView();
        //处理广告的js事件
        setAdvertisingWebView();

        /**
         * 加载js的所有事件
         */
        this.registerjsHandler();

    }

    /**
     * 设置bar返回事件JS
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void setBarWebView(){
        // Adds "onFinish" to the shared name list, so the page can close the activity through one
        // common JsHandler.
        mHandlers.add("onFinish");
        mProgressBarWebView.registerHandlers(mHandlers, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                if ("onFinish".equals(handlerName)) {
                    onFinish();
                }
            }
        });
        //保存图片
        mProgressBarWebView.registerHandler("Saveimage", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                // cmd is the image URL itself, passed as-is to the background download.
                Saveimage(cmd);
            }
        });

        //微信登录
        mProgressBarWebView.registerHandler("Wechatlogin", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                // The payload is handed to WechatLogin, which sends a fixed SendAuth request.
                WechatLogin(cmd);
            }
        });

        //支付宝支付
        mProgressBarWebView.registerHandler("AlipayPay", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                LogUtil.getInstance().d("支付宝支付");
                // cmd is the signed order string, which payV2 passes unchanged to PayTask.
                payV2(cmd);
            }
        });

        //微信支付
        mProgressBarWebView.registerHandler("WeChatPay", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                WeChatPay(cmd);
                // The page gets "android-pay" as soon as the request is sent, before payment
                // completes. Any later result arrives through the static WXPay field in onResume.
                function.onCallBack("android-pay");
            }
        });

        mProgressBarWebView.registerHandler("getAppVersion", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                // Replies with the version name taken from the launching intent.
                function.onCallBack(appVersionName);
            }
        });

        mProgressBarWebView.registerHandler("regToWechatMiniProgram", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                // Expects JSON with appId, userName and path. Missing keys become null, and
                // regToWechatMiniProgram replaces blank appId and userName with defaults.
                JSONObject data = JSONObject.parseObject(cmd);
                regToWechatMiniProgram(data.getString("appId"),data.getString("userName"),data.getString("path"));
            }
        });
    }

    /**
     * Expects JSON with appid, partnerid, prepayid, noncestr, timestamp, package and sign. The
     * installation check uses the shared api, but the request goes through a fresh IWXAPI
     * registered with the order's own appid.
     */
    public void WeChatPay(String param){
        if (!api.isWXAppInstalled()) {
            MyToast.showToast("您的设备未安装微信客户端");
            return;
        }
        JSONObject data = JSONObject.parseObject(param);
        String appid = data.getString("appid");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context,appid);
        msgApi.registerApp(appid);
        final PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = data.getString("partnerid");
        request.prepayId= data.getString("prepayid");
        request.nonceStr= data.getString("noncestr");
        request.timeStamp= data.getString("timestamp");
        request.packageValue = data.getString("package");
        request.sign= data.getString("sign");
        msgApi.sendReq(request);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * goes back to the UI thread through mHandler as an SDK_PAY_FLAG message.
     */
    public void payV2(String info) {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main Looper. handleMessage can therefore touch the WebView.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The page receives resultStatus whatever its value. The branch below only
                    // changes what is logged.
                    mProgressBarWebView.callHandler("AlipayPay_return",resultStatus,new JavaCallHandler() {
                        @Override
                        public void OnHandler(String handlerName, String answer) {
                            LogUtil.getInstance().e(handlerName);
                            LogUtil.getInstance().e(answer);
                        }
                    });

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtil.getInstance().e(""+payResult);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LogUtil.getInstance().e(""+payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value is sent to the page once. The reset after both checks stops a later
        // resume from sending it again.
        if (null != code&&!"".equals(code)) {
            mProgressBarWebView.callHandler("Wechatlogin_return",this.code,new JavaCallHandler() {
                @Override
                public void OnHandler(String handlerName, String answer) {
                    LogUtil.getInstance().e(handlerName);
                    LogUtil.getInstance().e(answer);
                }
            });
        }

        if (null != WXPay&&!"".equals(WXPay)) {
            // The page's "android-pay" handler also receives the immediate "android-pay" reply
            // from the WeChatPay bridge call.
            mProgressBarWebView.callHandler("android-pay",this.WXPay,new JavaCallHandler() {
                @Override
                public void OnHandler(String handlerName, String answer) {
                    LogUtil.getInstance().e(handlerName);
                    LogUtil.getInstance().e(answer);
                }
            });
        }
        // Both fields are cleared on every resume, whether or not a value was sent.
        this.code = "";
        this.WXPay = "";
        LogUtil.getInstance().e("onResume.code");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.getInstance().e("onRestart");
    }

    // 文件选择的回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A chooser result completes whichever callback is pending. Any other request code
        // completes a pending callback with null, so the WebView is not left waiting.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, so the result has no receiver.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            }else if (uploadMessage != null) {
                // A cancelled pick or a missing intent yields null, which the WebView reads as no
                // file chosen.
                Uri result = null == intent || resultCode != RESULT_OK ? null : intent.getData();
                //设置返回值
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        //没有选择图片
        else {
            if (uploadMessage != null) {
                //设置返回值
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser. Multi-selection fills the array from ClipData,
     * for example two picked files give a two-element array. A non-null data string then replaces
     * it with a one-element array.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Always completes the callback, with null on cancel or when no data came back, and then
        // drops it.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 显示等待框
     *
     * @param tishi 提醒语，可以不填
     */
    @SuppressLint("SetTextI18n")
    public void showWaitingDialog(String tishi) {
        //获取等待窗口
        alertDialog = new AlertDialog.Builder(this).create();
        //设置透明背景
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置不能取消
        alertDialog.setCancelable(false);
        //监听按键
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Consuming the back and search keys keeps the non-cancelable dialog open until code
            // dismisses it.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽手机返回键等操作
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //显示窗口
        alertDialog.show();
        //显示自定义
        alertDialog.setContentView(R.layout.loading_alert);
        //获取TextView对象
        TextView tv = alertDialog.findViewById(R.id.tishi);
        tv.setText(tishi);
        //点击别的区域不会关闭
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 隐藏等待诳
     */
    public void dismissWaitingDialog() {
        //关闭加载窗口
        if (alertDialog != null && alertDialog.isShowing()) {
            // Checking isShowing first means calls with nothing on screen, or repeated calls, do
            // nothing.
            alertDialog.dismiss();
        }
    }

    /**
     * 拦截广告的返回事件
     * @param code
     * @param msg
     */
    private void adRewardVideoOnLoadError(int code,String msg) {
        // Packs the SDK error into a Failbean, with code turned into its decimal string (20001
        // becomes "20001"). The result is serialized with Gson and sent to the page's
        // "stimulate_return" handler.
        Failbean failbean = new Failbean();
        failbean.setCode(String.valueOf(code));
        failbean.setMessage(msg == "" ? "加载失败":msg);
        String str = new Gson().toJson(failbean);
        getBarWeb("stimulate_return",str);
    }

    /**
     * Same packing as the rewarded case, but delivered to "fullscreen_return".
     */
    private void adFullScreenOnLoadError(int code,String msg) {
        Failbean failbean = new Failbean();
        failbean.setCode(String.valueOf(code));
        failbean.setMessage(msg == "" ? "加载失败":msg);
        String str = new Gson().toJson(failbean);
        getBarWeb("fullscreen_return",str);
    }

    /**
     * 设置广告返回JS
     */
    private void setAdvertisingWebView(){
        // Dispatches on adType: 1 splash, 2 CSJ rewarded, 4 full-screen, 12 GDT rewarded, 22 Baidu
        // rewarded, 32 Kuaishou rewarded. Any other value, including a missing key, which fastjson
        // reads as 0, matches no branch and is ignored.
        mProgressBarWebView.registerHandler("arousenewpage", new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String cmd, CallBackFunction function) {
                LogUtil.getInstance().e(cmd);
                JSONObject jsonObject = JSONObject.parseObject(cmd);
                if( jsonObject.getIntValue("adType") == 1 ) {
                    //开屏广告
                    loadAndShowSplashAd(jsonObject);
                } else if( jsonObject.getIntValue("adType") == 2 ) {
                    //激励视频
                    loadRewardVideoAd(jsonObject);
                } else if( jsonObject.getIntValue("adType") == 4 ) {
                    //插屏
                    loadInterstitialFullAd(jsonObject);
                } else if(jsonObject.getIntValue("adType") == 12) {
                    //优量汇激励视频
                    LoadYlhRewardVideoAd(jsonObject);
                }else if(jsonObject.getIntValue("adType") == 22) {
                    //百度
                    bdLoadRewardVideoAd(jsonObject);
                }else if(jsonObject.getIntValue("adType") == 32) {
                    //快手
                    ksLoadRewardVideoAd(jsonObject);
                }
            }
        });

    }

    /**
     * 穿山甲加载激励广告
    */
    private void loadRewardVideoAd(JSONObject json) {
        // Initialises the SDK with the request's appId, then builds the slot from codeId, userId,
        // rewardName, rewardAmount and extraObject. initListeners must run before the load,
        // because the listener field is passed by value at that moment.
        TTAdManagerHolder.InitSdk(json.getString("appId"));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(json.getString("codeId"))
                .setUserID(json.getString("userId"))
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName(json.getString("rewardName")).setRewardAmount(json.getIntValue("rewardAmount")).setExtraObject("gromoreExtra",
                        json.getString("extraObject")).build())
                .build();
        // 获取TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    /**
     * 穿山甲显示激励视频
     * */
    private  void showRewardVideoAd() {
        // Guards against a show before the load callbacks have stored an ad.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached just before showing, so playback events reach
        // "stimulate_return".
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * 穿山甲激励视频全回调
     */
    private void initListeners() {
        // Rebuilt on every load. The show happens from onRewardVideoCached(ad), not from
        // onRewardVideoAdLoad.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                LogUtil.getInstance().e("加载失败回调");
                dismissWaitingDialog();
                // The page gets a fixed message; the SDK's own message is only logged.
                adRewardVideoOnLoadError(code,"加载失败");
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                LogUtil.getInstance().e("加载完成的回调");

                // Stores the ad without showing it; the cached callback below triggers the show.
                mTTRewardVideoAd = ad;
                dismissWaitingDialog();
            }
            @Override
            public void onRewardVideoCached() {
                Log.i("TMe_Demo", "reward cached success");
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.i("TMe_Demo", "reward cached success 2");
                LogUtil.getInstance().e("广告视频本地加载完成的回调");
                mTTRewardVideoAd = rewardVideoAd;
                // Replaces the stored ad with the cached instance before showing it.
                showRewardVideoAd();
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtil.getInstance().e("广告展示");
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.getInstance().e("广告的下载bar点击回调");
            }

            @Override
            public void onAdClose() {
                LogUtil.getInstance().e("广告关闭的回调");
                // Every close is reported, whatever happened during playback.
                getBarWeb("stimulate_return","广告关闭");
            }

            @Override
            public void onVideoComplete() {
                LogUtil.getInstance().e("视频播放完毕的回调");
                // A completed video resets the retry flag, so the next ad gets its own retry.
                Presentationfailure = 0;
                getBarWeb("stimulate_return","视频播放完毕");
            }
            @Override
            public void onVideoError() {
                LogUtil.getInstance().e("视频播放失败的回调");
                // Allows one retry per failure streak. The first error calls showRewardVideoAd
                // again, and the flag then becomes 1, so a second error reports failure to the
                // page. Completion or reward arrival resets the flag to 0.
                if(Presentationfailure == 0) {
                    showRewardVideoAd();
                } else {
                    getBarWeb("stimulate_return","视频播放失败");
                }
                Presentationfailure = 1;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");
                LogUtil.getInstance().e("激励视频播放完毕，验证是否有效发放奖励的回调");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra) {
                Presentationfailure = 0;
                Log.i("TMe_Demo", "reward onRewardArrived");
                // Verdict and diagnostics are handled only when GroMore server-side verification
                // is flagged in extra. In that case the page receives the valid or invalid text.
                if (extra.getBoolean("isGroMoreServerSideVerify")) {
                    if (isRewardValid) {
                        getBarWeb("stimulate_return","奖励有效");
                    } else {
                        getBarWeb("stimulate_return","奖励无效");
                    }
                    Integer reason = extra.getInt("reason");

                    if (reason != null) {
                        Log.d("Demo", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                    }
                    // errorCode is read as a boxed Integer, so a missing key leaves it null and
                    // the log is skipped.
                    Integer resultStatus = (Integer) extra.get("errorCode");
                    if(resultStatus != null) {
                        String errorMsg = (String) extra.get("errorMsg");
                        Log.d("Demo", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + resultStatus + ", errMsg: " + errorMsg);
                    }

                    String rewardInfo= (String) extra.get("gromoreExtra");
                    Log.d("Demo", "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:"+rewardInfo);
                    String transId= (String) extra.get("transId");
                    Log.d("Demo", "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);
                }

                // Logs the reward name and amount that the SDK places in extra.
                LogUtil.getInstance().e(extra.get("reward_extra_key_reward_name").toString());
                LogUtil.getInstance().e(extra.get("reward_extra_key_reward_amount").toString());
            }

            @Override
            public void onSkippedVideo() {
            }

        };
    }

    /**
     * 穿山甲全屏加载
     */
    private void loadInterstitialFullAd(JSONObject json) {
        // Same flow as the rewarded load: the SDK is initialised with the request's appId,
        // listeners are built before the load, and the show waits for the cached callback.
        TTAdManagerHolder.InitSdk(json.getString("appId"));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(json.getString("codeId"))
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName(json.getString("rewardName")).setRewardAmount(json.getIntValue("rewardAmount")).setExtraObject("gromoreExtra",
                        json.getString("extraObject")).build())
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 获取TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        initListenersfullscreen();
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * 穿山甲全屏广告
     */
    private void showInterstitialFullAd() {
        // Guards against a show before an ad has been stored by the load callbacks.
        if (mTTFullScreenVideoAd == null) {
            Log.d("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(this);
    }

    /**
     * 穿山甲全屏广告回调
     */
    private void initListenersfullscreen() {
        // Rebuilt on every full-screen load. Load errors go to "fullscreen_return" through
        // adFullScreenOnLoadError.
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "InterstitialFull onError code = " + code + " msg = " + message);
                dismissWaitingDialog();
                adFullScreenOnLoadError(code,"加载失败");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullVideoAd) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ttFullVideoAd;
                dismissWaitingDialog();
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullVideoAd) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
                // The cached callback stores the instance, closes the waiting dialog and shows the
                // ad straight away.
                mTTFullScreenVideoAd = ttFullVideoAd;
                dismissWaitingDialog();
                showInterstitialFullAd();
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "InterstitialFull onAdShow");
                LogUtil.getInstance().e("广告展示");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TMe_Demo", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("TMe_Demo", "InterstitialFull onAdClose");
                LogUtil.getInstance().e("广告关闭的回调");
                // Close, completion and skip each send their own text to "fullscreen_return".
                getBarWeb("fullscreen_return","广告关闭");
            }

            @Override
            public void onVideoComplete() {
                Log.d("TMe_Demo", "InterstitialFull onVideoComplete");
                LogUtil.getInstance().e("视频播放完毕的回调");
                getBarWeb("fullscreen_return","视频播放完毕");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TMe_Demo", "InterstitialFull onSkippedVideo");
                LogUtil.getInstance().e("跳过视频");
                getBarWeb("fullscreen_return","跳过视频");
            }
        };
    }

    //加载开屏广告
    private void loadAndShowSplashAd(JSONObject json) {
        // Requests a splash ad sized to the full screen in pixels. SplashinitListeners must run
        // first, because the load call receives the listener field.
        TTAdManagerHolder.InitSdk(json.getString("appId"));

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(json.getString("codeId"))
                //期望用户接收的广告图片宽高，单位为px。
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        SplashinitListeners();
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);


    }

    /**
     * 穿山甲开屏广告
     */
    private void SplashinitListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            //当开屏广告(正常 模板渲染) 加载成功回调
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtil.getInstance().e("splash render success");
                dismissWaitingDialog();
                mCsjSplashAd = csjSplashAd;
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View view = csjSplashAd.getSplashView();
                UIUtils.removeFromParent(view);
                mSplashContainer.setVisibility(View.VISIBLE);
                mProgressBarWebView.setVisibility(View.GONE);

                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                mSplashContainer.addView(view);
            }

            public void onSplashLoadSuccess() {
                LogUtil.getInstance().e("splash load success");
                dismissWaitingDialog();

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                dismissWaitingDialog();
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load failure and render failure each send their own text to "SplashAd_return"
                // and leave the WebView visible.
                dismissWaitingDialog();
                getBarWeb("SplashAd_return","加载失败或超时回调");

                LogUtil.getInstance().e("splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                dismissWaitingDialog();
                getBarWeb("SplashAd_return","广告渲染失败");
                LogUtil.getInstance().e("splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                LogUtil.getInstance().e("splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                LogUtil.getInstance().e("splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Restores the WebView, then sends closeType to the page as a decimal string, for
                // example 2 becomes "2".
                mSplashContainer.setVisibility(View.GONE);
                mProgressBarWebView.setVisibility(View.VISIBLE);
                LogUtil.getInstance().e("onSplashAdClose:"+closeType);
                getBarWeb("SplashAd_return", String.valueOf(closeType));
                if (closeType == 1) {
                    LogUtil.getInstance().e("开屏广告点击跳过");
                } else if (closeType == 2) {
                    LogUtil.getInstance().e("开屏广告点击倒计时结束");
                } else if (closeType == 3) {
                    LogUtil.getInstance().e("点击跳转");
                }
            }
        };

    }


    /**
     * 返回bar结果
     * @param handlerName
     * @param data
     */
    public void getBarWeb(String handlerName,String data){
        // Common path for every native-to-page message. The page's answer is only logged and is
        // never sent back to the caller.
        mProgressBarWebView.callHandler(handlerName,data,new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String answer) {
                LogUtil.getInstance().e(handlerName);
                LogUtil.getInstance().e(answer);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Only the three CSJ ad objects have their mediation managers released here. The null
        // checks cover ads that were never loaded.
        super.onDestroy();
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();

        }
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    public void initYlhSdk(JSONObject json){
        // The assignment inside the argument stores the request's appId in ylhAPPID before
        // initialisation.
        GDTAdSdk.initWithoutStart(this, ylhAPPID = json.getString("appId"));
        // start reports back asynchronously, so isYlhInit changes only inside these callbacks.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                //初始化成功
                isYlhInit = true;
                LogUtil.getInstance().e("gdt onStartSuccess");
            }

            @Override
            public void onStartFailed(Exception e) {
                //初始化失败
                LogUtil.getInstance().e("gdt onStartFailed:"+e.toString());
                isYlhInit = false;
            }
        });

    }

    /**
     * The listener must exist before the RewardVideoAD is constructed, because the constructor
     * receives the field's current value. Server-side verification then carries the request's
     * extraObject and userId.
     */
    public void initYlhRewardVideoAD(JSONObject json) {
        if(!isYlhInit){
            initYlhSdk(json);
        }
        ylhCodeId = json.getString("codeId");
        YlhInitListeners();
        ylhRewardVideoAD = new RewardVideoAD(this, ylhCodeId, YlhRewardVideoADListener);
        ylhRewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            /**
             * 投诉成功后回调
             */
            @Override
            public void onComplainSuccess() {
                LogUtil.getInstance().e("onComplainSuccess");
            }

        });

        ServerSideVerificationOptions op = new ServerSideVerificationOptions.Builder()
                .setCustomData(json.getString("extraObject")) // 自定义数据字段
                .setUserId(json.getString("userId")) // 用户id
                .build();
        ylhRewardVideoAD.setServerSideVerificationOptions(op);
    }

    /**
     * 优量汇激励视频返回点击
     */
    private void YlhInitListeners() {
        // Close, completion and error each send text to "stimulate_return". onADLoad shows the ad
        // as soon as it is valid.
        YlhRewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADShow() {
                LogUtil.getInstance().e("gdt onADShow");
            }


            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                LogUtil.getInstance().e("gdt onVideoComplete");
                getBarWeb("stimulate_return","视频播放完毕");
            }

            @Override
            public void onADClose() {
                LogUtil.getInstance().e("gdt onADClose");
                getBarWeb("stimulate_return","广告关闭");
            }

            @Override
            public void onADLoad() {
                LogUtil.getInstance().e("gdt onADLoad");
                //判断是否有效并展示:展示有效的广告
                if (ylhRewardVideoAD != null && ylhRewardVideoAD.isValid()) {
                    ylhRewardVideoAD.showAD();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onError(AdError adError) {
                //广告加载未成功
                LogUtil.getInstance().e("gdt onError"+adError.getErrorMsg());
                // The page receives the same failure text for load and playback errors.
                getBarWeb("stimulate_return","视频播放失败");
            }
        };
    }



    /**
     * 优量汇加载激励广告
     * */
    private void LoadYlhRewardVideoAd(JSONObject json){
        // Only the first request builds the ad. Every request, including the first, then calls
        // loadAD on that shared instance.
        if(ylhRewardVideoAD == null){
            initYlhRewardVideoAD(json);
        }
        //加载激励视频
        ylhRewardVideoAD.loadAD();
    }

    /**
     * Stores the appId and records the start time, so the success log can report how many
     * milliseconds init took.
     */
    public void initKsSdk(JSONObject json) {
        ksAPPID = json.getString("appId");
        long initStartTime = System.currentTimeMillis();

        KsAdSDK.init(this, new SdkConfig.Builder()
                .appId(ksAPPID)
                .showNotification(true)
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.getInstance().e("init success time: " + (System.currentTimeMillis() -initStartTime));
                        isKsInit = true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtil.getInstance().e("init fail code:" + code + "--msg:" + msg);
                        isKsInit = false;
                    }
                })
                .build());

    }

    /**
     * Both listeners are attached before showRewardVideoAd, which ksShowRewardVideoAd calls right
     * after this method.
     */
    private void setRewardListener(KsRewardVideoAd rewardVideoAd) {
        //content事件接口
        KsInnerAd.KsInnerAdInteractionListener interactionListener = new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdShow(KsInnerAd innerAd) {

            }

            @Override
            public void onAdClicked(KsInnerAd innerAd) {

            }

        };

        //视屏播放关键事件接口
        KsRewardVideoAd.RewardAdInteractionListener adInteractionListener = new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {


            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {

            }

            @Override
            public void onRewardVerify() {


            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {//可以不做处理

            }

        };
        rewardVideoAd.setInnerAdInteractionListener(interactionListener);
        rewardVideoAd.setRewardAdInteractionListener(adInteractionListener);
    }

    /**
     * 加载快手广告
     */
    public void ksLoadRewardVideoAd(JSONObject json) {
        // codeId must be a decimal string that fits in a long, or Long.parseLong throws
        // NumberFormatException before any load starts.
        if(!isKsInit){
            initKsSdk(json);
        }
        ksCodeId = json.getString("codeId");
        KsScene scene = new KsScene.Builder(Long.parseLong(ksCodeId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.getInstance().e("init fail code:" + code + "--msg:" + msg);                    }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                LogUtil.getInstance().e("kshou onRewardVideoResult");

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // The first ad in the result list is stored and shown at once.
                ksRewardVideoAD = list.get(0);
                ksShowRewardVideoAd();
                LogUtil.getInstance().e("kshou onRewardVideoAdLoad");

            }

        });
    }

    /**
     * 快手显示激励广告
     */
    public void ksShowRewardVideoAd() {
        // Needs ksRewardVideoAD to be set, which happens in onRewardVideoAdLoad just before this
        // call. Playback uses a default KsVideoPlayConfig.
        setRewardListener(ksRewardVideoAD);
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .build();
        ksRewardVideoAD.showRewardVideoAd(this, config);
    }



    /**
     * Builds the Baidu config from the request's appId. The init listener only logs, so isBdInit
     * is not changed by this method.
     */
    public void initBdSdk(JSONObject json) {
            bdAPPID = json.getString("appId");
            BDAdConfig config = new BDAdConfig.Builder()
                    // 设置adpalyer分配的app id,必填项
                    .setAppsid(bdAPPID)
                    //SDK会在初始化成功或失败后，在监听中会给您返回结果
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                        // sdk初始化成功后返回
                        @Override
                        public void success() {
                            Log.e("MobadsApplication", "  bdSDK初始化成功");
                        }
                        // sdk初始化失败后返回
                        @Override
                        public void fail() {
                            Log.e("MobadsApplication", "  bdSDK初始化失败");
                        }
                    })
                    .setDebug(true)
                    .build(this);
            // 使用前预初始化
            config.preInit();
            config.init();
    }

    /**
     * 百度加载广告
     */
    public void bdLoadRewardVideoAd(JSONObject json) {
        if(!isBdInit){
            initBdSdk(json);
        }
        bdCodeId = json.getString("codeId");
        // Each request gets a new RewardVideoAd with its own CustomRewardListener, replacing the
        // previous instance.
        bdRewardVideoAD = new RewardVideoAd(this, bdCodeId, new CustomRewardListener());
        // The custom extras are fixed except one value, which carries the current time in
        // milliseconds and so differs on each request.
        RequestParameters parameters = new RequestParameters.Builder()
                .addCustExt("sex", "1")
                .addCustExt("page_title", "测试书名")
                .addCustExt("cust_这是Key", "cust_这是Value" + System.currentTimeMillis())
                .addCustExt("Key2", "Value2")
                .build();
        bdRewardVideoAD.setRequestParameters(parameters);
        bdRewardVideoAD.load();
    }

    /**
     * 百度显示激励广告
     */
    public void bdShowRewardVideoAd() {
        // Shows the most recent Baidu ad. CustomRewardListener calls this once the video has
        // downloaded.
        bdRewardVideoAD.show();
    }

    /**
     * Only onVideoDownloadSuccess acts, by showing the ad. The other callbacks write to the log
     * under TAG and send nothing to the page.
     */
    class CustomRewardListener implements RewardVideoAd.RewardVideoAdListener{
        @Override
        public void onVideoDownloadSuccess() {
            Log.e("MobadsApplication", "  onVideoDownloadSuccess");
            bdShowRewardVideoAd();
        }
        @Override
        public void onVideoDownloadFailed() {
            Log.i(TAG, "onVideoDownloadFailed");
        }
        @Override
        public void playCompletion() {
            Log.i(TAG, "playCompletion");
        }
        @Override
        public void onRewardVerify(boolean verify) {
            Log.i(TAG, "onRewardVerify: " + verify);
        }
        @Override
        public void onAdSkip(float playScale) {
            Log.i(TAG, "onSkip: " + playScale);
        }
        @Override
        public void onAdLoaded() {
            Log.i(TAG, "onAdLoaded");
        }
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }
        @Override
        public void onAdClose(float playScale) {
            Log.i(TAG, "onAdClose" + playScale);
        }
        @Override
        public void onAdFailed(String reason) {
            Log.i(TAG, "onAdFailed" + reason);
            // 视频加载失败
        }


    }



}
