/*
 * Robolectric tests that send ad requests built by ad() through the page's arousenewpage handler.
 * They check what the app then sent to page handlers, the splash and web view visibility, the log
 * lines, and that destroy releases the ad managers. Each test opens a fresh Page, whose recorded
 * scripts list the calls in order.
 */
package android.PlayAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.PlayAI.utils.LogUtil;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class AdsTest {
    /**
     * The two messages a page handler gets, in this order, for an ad that plays and closes.
     */
    static final List<String> PLAYED = Arrays.asList("视频播放完毕", "广告关闭");

    /**
     * Builds the arousenewpage JSON; e.g. ad(2, "c1") gives adType 2 and codeId "c1", with fixed
     * app, user, reward and extra values.
     */
    private static String ad(int adType, String codeId) {
        return "{\"adType\":" + adType + ",\"appId\":\"app1\",\"codeId\":\"" + codeId + "\",\"userId\":\"u1\","
                + "\"rewardName\":\"金币\",\"rewardAmount\":\"10\",\"extraObject\":\"e1\"}";
    }

    /** The ad plays, also without a reward amount, then a load without a code id sends the Failbean JSON. */
    private static void assertPlayedThenLoadFailure(int adType, String pageHandler) throws Exception {
        Page page = Page.open(Page.URL);
        page.send("arousenewpage", ad(adType, "c1"));
        // Drops the rewardAmount pair together with its comma, so the JSON stays valid.
        page.send("arousenewpage", ad(adType, "c1").replace(",\"rewardAmount\":\"10\"", ""));
        // An empty codeId is what makes this third load fail.
        page.send("arousenewpage", ad(adType, ""));
        List<String> sent = page.dataSentTo(pageHandler);
        assertEquals(PLAYED, sent.subList(0, 2));
        assertEquals(PLAYED, sent.subList(2, 4));
        assertEquals("加载失败", JSON.parseObject(sent.get(4)).getString("message"));
        // Five in all: two plays of two messages each, one failure, and nothing extra.
        assertEquals(5, sent.size());
    }

    @Test
    public void pangleRewardedVideoReportsPlayAndCloseOrTheFailure() throws Exception {
        assertPlayedThenLoadFailure(2, "stimulate_return");
    }

    @Test
    public void pangleFullScreenVideoReportsPlayAndCloseOrTheFailure() throws Exception {
        assertPlayedThenLoadFailure(4, "fullscreen_return");
    }

    @Test
    public void pangleSplashCoversThePageUntilSkipped() throws Exception {
        Page page = Page.open(Page.URL);
        FrameLayout splash = page.activity.findViewById(R.id.fl_content);
        page.send("arousenewpage", ad(1, "c1"));
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, page.activity.mProgressBarWebView.getVisibility());

        // Clicking the splash container's first child ends the splash.
        splash.getChildAt(0).performClick();
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, page.activity.mProgressBarWebView.getVisibility());
        page.send("arousenewpage", ad(1, ""));
        // The failed splash sends two calls: "1" first, then the failure text.
        assertEquals(Arrays.asList("1", "加载失败或超时回调"), page.dataSentTo("SplashAd_return"));
    }

    @Test
    public void gdtRewardedVideoReportsPlayAndCloseOrTheFailure() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("arousenewpage", ad(12, "c1"));
        assertEquals(PLAYED, page.dataSentTo("stimulate_return"));

        // A second Page keeps the failure's messages apart from the successful play above.
        Page failing = Page.open(Page.URL);
        failing.send("arousenewpage", ad(12, ""));
        assertEquals(Arrays.asList("视频播放失败"), failing.dataSentTo("stimulate_return"));
    }

    @Test
    public void baiduAndKuaishouRewardedVideosLoadAndShow() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("arousenewpage", ad(22, "c1"));
        page.send("arousenewpage", ad(32, "1"));
        List<String> baidu = new ArrayList<>();
        ShadowLog.getLogsForTag(WebViewActivity.TAG).forEach(log -> baidu.add(log.msg));
        // The list is exact, so only the adType 22 load may log under WebViewActivity.TAG, and in
        // this order.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "playCompletion", "onRewardVerify: true", "onAdClose1.0"), baidu);
        // anyMatch lets other lines under LogUtil.TAG pass; only this one is required.
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(log -> log.msg.equals("kshou onRewardVideoAdLoad")));
    }

    @Test
    public void destroyReleasesThePangleAds() throws Exception {
        Page page = Page.open(Page.URL);
        // All three loads are needed, because a field still null would make the reflective invoke
        // below fail.
        page.send("arousenewpage", ad(1, "c1"));
        page.send("arousenewpage", ad(2, "c1"));
        page.send("arousenewpage", ad(4, "c1"));
        page.controller.destroy();
        for (String field : new String[]{"mCsjSplashAd", "mTTRewardVideoAd", "mTTFullScreenVideoAd"}) {
            // Reads the private fields by name, so renaming them breaks this test.
            java.lang.reflect.Field ad = WebViewActivity.class.getDeclaredField(field);
            ad.setAccessible(true);
            Object manager = ad.getType().getMethod("getMediationManager").invoke(ad.get(page.activity));
            assertTrue(field, ((MediationBaseManager) manager).isDestroyed());
        }
    }
}
