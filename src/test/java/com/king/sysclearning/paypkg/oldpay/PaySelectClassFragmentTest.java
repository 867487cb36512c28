/*
 * Picks the second of the server's two books in the class dialog and confirms; the purchase screen
 * then names that book and still shows 68.0 yuan.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.widget.GridView;
import android.widget.TextView;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaySelectClassFragmentTest extends PurchaseTestBase {
    @Test
    public void anotherBookCanBePicked() {
        OldpayMainActivity screen = purchaseScreen();
        flow.device.click(R.id.prl_to_select_class);
        // Lets the course list arrive before the dialog's grid is read.
        flow.device.run(1500);
        // The server's course list, the current book highlighted; the user picks the other one.
        GridView books = dialog().findViewById(R.id.gridview);
        assertEquals(2, books.getAdapter().getCount());
        // Position and id 1 select the second book, the one not current.
        books.performItemClick(books.getAdapter().getView(1, null, books), 1, 1);
        tapInDialog(R.id.btn_sure);
        assertEquals("四年级上册", ((TextView) screen.findViewById(R.id.selected_class)).getText().toString());
        assertEquals("68.0元", ((TextView) screen.findViewById(R.id.tv_account_money)).getText().toString());
    }
}
