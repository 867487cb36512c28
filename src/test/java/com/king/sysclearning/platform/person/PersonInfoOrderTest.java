/*
 * Places two orders on the server for the signed-in user and marks only one paid. The order record
 * must list the paid one with its book title and price, and leave the unpaid one out.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Orders;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoOrderTest extends PersonCentreTestBase {
    @Test
    public void theOrderRecordListsThePaidOrdersTheServerHolds() {
        openCentre();
        Orders.Order paid = flow.backend.orders().place(me().userId, "YOUR_APP_ID", "101", 12, 68.0);
        // The price reaches the list as written: the paid order's 68.0 must show as the text 价格:
        // 68.0元.
        Orders.Order unpaid = flow.backend.orders().place(me().userId, "YOUR_APP_ID", "101", 6, 38.0);
        paid.paid = true; // billing never pays an order: only a test does

        tapRow(R.id.lv_personal_center_content, "订单记录");
        flow.device.runUntil(PersonInfoActivity.class, 3000);
        flow.device.run(1000);
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("订单编号:" + paid.orderId)
                && texts.contains("示例版英语三年级上册") && texts.contains("价格: 68.0元"));
        // The unpaid order's id must be absent, so only paid orders reach the list.
        assertFalse(texts.toString(), texts.contains("订单编号:" + unpaid.orderId));
    }
}
