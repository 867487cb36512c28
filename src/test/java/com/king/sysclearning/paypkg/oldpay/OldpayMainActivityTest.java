package com.king.sysclearning.paypkg.oldpay;

import android.view.View;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OldpayMainActivityTest extends PurchaseTestBase {
    @Test
    public void thePurchaseScreenShowsTheCurrentBookWithItsPrices() {
        OldpayMainActivity screen = purchaseScreen();
        // Refused twice: the content key on the first start, then the permission check of page 3.
        assertEquals(2, flow.backend.activation().refused());
        List<String> texts = Screens.visibleTexts(screen.getWindow().getDecorView());
        // Book 101 and the server's ComboType 0 option: 98 reduced to 68.
        assertTrue(texts.toString(), texts.contains("三年级上册") && texts.contains("￥68.0") && texts.contains("68.0元"));
        // Activation is allowed, so the code shows the activation-code row and hides the purchase notes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.prl_yxcontent).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.prl_pay_notice).getVisibility());
    }
}
