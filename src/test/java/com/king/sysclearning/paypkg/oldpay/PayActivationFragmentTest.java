package com.king.sysclearning.paypkg.oldpay;

import android.widget.EditText;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayActivationFragmentTest extends PurchaseTestBase {
    @Test
    public void aWellFormedCodeIsRefusedWithTheServersMessage() {
        purchaseScreen();
        // Counted after opening, since the screen's start already draws refusals; only the one
        // added below matters.
        int refused = flow.backend.activation().refused();
        flow.device.click(R.id.prl_yxcontent);
        flow.device.run(1000);
        EditText code = dialog().findViewById(R.id.et_content);
        type(code, "abc123def");
        assertEquals("abc-123-def", code.getText().toString());
        tapInDialog(R.id.btn_sure);

        assertEquals(refused + 1, flow.backend.activation().refused());
        assertEquals("激活服务不可用，无法获取课程授权", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.visibleTexts(dialog().getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog().getWindow().getDecorView()).contains("激活服务不可用，无法获取课程授权\n请联系客服"));
    }
}
