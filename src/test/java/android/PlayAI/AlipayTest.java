/*
 * Checks that an AlipayPay call with a sample order string leads to the status 6001 being sent to
 * the page's AlipayPay_return handler.
 */
package android.PlayAI;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class AlipayTest {

    @Test
    public void payResultStatusReachesThePage() throws Exception {
        Page page = Page.open(Page.URL);
        page.send("AlipayPay", "app_id=2021000000000000&method=alipay.trade.app.pay&sign=s");
        // The answer is posted from another thread, so the looper runs until it appears or ten
        // seconds pass.
        Page.idleUntil(() -> !page.dataSentTo("AlipayPay_return").isEmpty());
        assertEquals(Arrays.asList("6001"), page.dataSentTo("AlipayPay_return"));
    }
}
