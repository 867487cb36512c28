package com.king.sysclearning.paypkg.oldpay;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.WeChatApp;
import com.zalrino.english.youxue.xymainlist.HomeTestBase;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Behind the content-key gate, the Read tab of book 101: the user opens the catalogue and picks
 * Unit 2 / Part B (page 4), beyond the free range the server gives. The permission check asks the activation
 * stand-in, which refuses, and the app goes to the purchase screen (CylafenCoreAction.goToAppPay).
 */
public abstract class PurchaseTestBase extends HomeTestBase {

    protected OldpayMainActivity purchaseScreen() {
        behindTheGate();
        flow.device.click(R.id.tv_title);
        flow.device.run(1000);
        ExpandableListView units = flow.device.screen().findViewById(R.id.ltview);
        units.performItemClick(null, 1, 0); // Unit 2 opens
        units.performItemClick(null, 3, 0); // its Part B
        OldpayMainActivity screen = flow.device.runUntil(OldpayMainActivity.class, 5000);
        flow.device.run(1500);
        return screen;
    }

    /** Types into the field one character at a time, as a person does. */
    protected void type(EditText field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** The dialog on top of the screen. */
    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog on top, as a person would (only an enabled one). */
    protected void tapInDialog(int viewId) {
        View view = dialog().findViewById(viewId);
        assertTrue("no enabled view " + viewId + " in the dialog", view != null && view.isEnabled());
        view.performClick();
        flow.device.run(1500);
    }

    /** Taps "去支付", then the WeChat row of the pay dialog; the app creates the order and hands it to WeChat. */
    protected void payWithWeChat() {
        flow.device.click(R.id.tv_to_account);
        flow.device.run(1500);
        ViewGroup methods = dialog().findViewById(R.id.methods);
        View wechat = methods.getChildAt(0);
        assertTrue(((TextView) wechat).getText().toString().startsWith("微信支付"));
        wechat.performClick();
        flow.device.run(1500);
    }

    /** The person comes back from WeChat's pay page. */
    protected void returnFromWeChat() {
        new WeChatApp(flow.backend.billing()).returnToApp();
        flow.device.run(2000);
    }
}
