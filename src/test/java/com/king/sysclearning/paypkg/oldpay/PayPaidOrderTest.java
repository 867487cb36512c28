package com.king.sysclearning.paypkg.oldpay;

import com.ixvolio.syslearning.backend.Billing;
import com.ixvolio.syslearning.host.Screens;
import com.zalrino.english.youxue.xypointread.logic.XypointreadPermissionsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayPaidOrderTest extends PurchaseTestBase {
    @Test
    public void aPaidOrderIsConfirmedAndTheActivationCheckIsRefused() {
        OldpayMainActivity screen = purchaseScreen();
        int refused = flow.backend.activation().refused();
        payWithWeChat();
        Billing.Order order = flow.backend.billing().latest();
        flow.backend.billing().setPaid(order.orderId); // test code only: the person paid in WeChat

        returnFromWeChat();
        assertTrue(order.confirmed()); // PostPaySuccess
        // Then the pay verification, which the licence stand-in refuses: its message is shown, the
        // purchase screen stays and the book is not unlocked.
        assertEquals(refused + 1, flow.backend.activation().refused());
        assertTrue(Screens.visibleTexts(dialog().getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog().getWindow().getDecorView()).contains("激活服务不可用，无法获取课程授权\n请联系客服"));
        assertSame(screen, flow.device.screen());
        assertFalse(new XypointreadPermissionsController().hasPermissionsAccess("101"));
    }
}
