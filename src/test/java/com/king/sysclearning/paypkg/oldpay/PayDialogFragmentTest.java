/*
 * Walks a WeChat payment that is never marked paid: the order holds the current book, channel 301
 * and the reduced price, and coming back from WeChat leaves it unconfirmed and opens the cancel
 * page, whose continue button returns to the pay dialog.
 */
package com.king.sysclearning.paypkg.oldpay;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Billing;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest extends PurchaseTestBase {
    @Test
    public void anUnpaidOrderComesBackCancelledAndContinueReturnsToPaying() {
        OldpayMainActivity screen = purchaseScreen();
        payWithWeChat();
        Billing.Order order = flow.backend.billing().latest();
        assertEquals(101, order.record.courseId);
        assertEquals("301", order.channel);
        // 68.0 is the reduced price shown on the purchase screen, not the list price 98.
        assertEquals(68.0, order.record.totalMoney, 0);

        returnFromWeChat();
        assertSame(screen, flow.device.screen());
        assertFalse(order.confirmed());
        // The cancel page: continue or give up.
        assertTrue(Screens.visibleTexts(dialog().getWindow().getDecorView()).contains("确定放弃支付吗？"));
        tapInDialog(R.id.continuepay);
        // Back on the purchase screen's pay dialog, with the same order shown.
        assertTrue(Screens.visibleTexts(dialog().getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog().getWindow().getDecorView()).contains("￥68.0"));
        assertSame(screen, flow.device.screen());
    }
}
