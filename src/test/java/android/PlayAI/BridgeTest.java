/*
 * Robolectric tests of the page-to-app bridge. Each opens a fresh Page, sends handler calls as the
 * web page would, and checks the recorded answers or the side effects: toasts, started intents,
 * loaded URLs, file chooser results and geolocation grants.
 */
package android.PlayAI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Page.Scripts must be installed here, because Page casts the web view's shadow to it when reading
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class BridgeTest {

    @Test
    public void jsSendAnswersTheVersionAndRejectsEmptyParameters() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("JsSend", "{\"cmdCode\":\"getAppVersion\"}");
        page.send("JsSend", "");
        page.send("JsSend", "{\"cmdCode\":\"\"}");
        // Answers come back in call order under callback id cb: the version, then a JSON object
        // with an error field for empty data, then plain text for an empty cmdCode.
        List<String> answers = page.answers();
        assertEquals("1.0", answers.get(0));
        assertEquals("参数不能为空", JSON.parseObject(answers.get(1)).getString("error"));
        assertEquals("code参数不能为空", answers.get(2));
        // Three answers for three calls, so none was answered twice.
        assertEquals(3, answers.size());
    }

    @Test
    public void douyinOpensTheDeepLinkOnlyWhenInstalled() throws Exception {
        Page page = Page.open(Page.URL);
        String cmd = "{\"cmdCode\":\"douyin\",\"deeplink\":\"snssdk1128://user/profile/1\"}";
        page.send("JsSend", cmd);
        assertEquals("未安装此应用", ShadowToast.getTextOfLatestToast());
        // Without the package installed, a toast appears and no activity starts.
        assertNull(shadowOf(page.activity).getNextStartedActivity());

        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        // Once the package is installed in the shadow PackageManager, the same command starts an
        // intent aimed at that package, with the deep link as its data.
        shadowOf(page.activity.getPackageManager()).installPackage(douyin);
        page.send("JsSend", cmd);
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", started.getPackage());
        assertEquals(Uri.parse("snssdk1128://user/profile/1"), started.getData());
    }

    @Test
    public void getAppVersionHandlerAnswersTheVersion() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("getAppVersion", "");
        assertEquals(Arrays.asList("1.0"), page.answers());
    }

    @Test
    public void onFinishLoadsTheErrorPageAndCloses() throws Exception {
        Page page = Page.open(Page.URL);
        // onFinish both swaps the page for the bundled error asset and finishes the activity.
        page.send("onFinish", "");
        assertEquals("file:///android_asset/error.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void androidSendReachesThePageUnchangedAndItsAnswerComesBack() throws Exception {
        Page page = Page.open(Page.URL);
        JsMessage message = new JsMessage();
        // Quotes, a backslash, a newline, a closing script tag and U+2028 must reach the page
        // unchanged.
        message.error = "引号\"'\\\n</script>\u2028";
        page.activity.androidSend(message);
        List<String> sent = page.dataSentTo("AndriodSend");
        assertEquals(message.error, JSON.parseObject(sent.get(0)).getString("error"));
        assertEquals(1, sent.size());

        List<String> answers = new ArrayList<>();
        page.activity.mProgressBarWebView.callHandler("ask", "", (name, answer) -> answers.add(name + "=" + answer));
        // Addressed to native_2 because the androidSend call above took native_1 from the same
        // view's counter.
        page.bridge().response("native_2", "好");
        // response posts to the UI thread, so the looper must run before the callback fires.
        Page.idle();
        assertEquals(Arrays.asList("ask=好"), answers);
    }

    @Test
    public void fileChooserHandsThePickedFilesToThePage() throws Exception {
        Page page = Page.open(Page.URL);
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> callback = received::add;

        // Each onShowFileChooser starts a chooser for result that wraps an ACTION_GET_CONTENT
        // intent.
        chrome.onShowFileChooser(page.webView, callback, null);
        Intent chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent picked = new Intent();
        // The two picked files arrive as ClipData items, and the callback must get both, in order.
        picked.setClipData(new ClipData("files", new String[]{"image/*"}, new ClipData.Item(Uri.parse("content://a/1"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://a/2")));
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, picked);

        chrome.onShowFileChooser(page.webView, callback, null);
        chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        // Cancelling hands the callback null rather than an empty array.
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertArrayEquals(new Uri[]{Uri.parse("content://a/1"), Uri.parse("content://a/2")}, received.get(0));
        assertNull(received.get(1));
    }

    @Test
    public void geolocationIsGrantedForThePagesOrigin() throws Exception {
        Page page = Page.open(Page.URL);
        List<String> granted = new ArrayList<>();
        // The grant callback records origin and allow; the page's own origin must be allowed.
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(Page.URL,
                (origin, allow, retain) -> granted.add(origin + allow));
        assertEquals(Arrays.asList(Page.URL + "true"), granted);
    }
}
