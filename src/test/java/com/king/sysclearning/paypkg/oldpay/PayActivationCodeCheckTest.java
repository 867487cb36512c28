package com.king.sysclearning.paypkg.oldpay;

import android.widget.EditText;

import com.ixvolio.syslearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayActivationCodeCheckTest extends PurchaseTestBase {
    @Test
    public void anEmptyOrIllFormedCodeIsNotSent() {
        purchaseScreen();
        int refused = flow.backend.activation().refused();
        flow.device.click(R.id.prl_yxcontent);
        flow.device.run(1000);
        // Empty, the confirm button is off: it is enabled only for a full code.
        assertFalse(dialog().findViewById(R.id.btn_sure).isEnabled());
        // A character other than letters, digits, "_" and "-" gets the code's own message and
        // empties the field.
        EditText code = dialog().findViewById(R.id.et_content);
        type(code, "abc#");
        assertEquals("请填写正确的激活码", ShadowToast.getTextOfLatestToast());
        assertEquals("", code.getText().toString());
        assertFalse(dialog().findViewById(R.id.btn_sure).isEnabled());
        flow.device.run(500);
        assertEquals(refused, flow.backend.activation().refused());
    }
}
