/*
 * Checks that registering with a verification code the backend never sent is refused: the error
 * toast appears and the register screen stays.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import com.ixvolio.syslearning.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxueappRegisterWrongCodeTest {
    private LoginFlow flow;

    @After
    public void stop() {
        flow.backend.stop();
    }

    @Test
    public void aCodeThatWasNotSentIsRefusedAndTheFormStays() {
        flow = new LoginFlow();
        flow.device.click(R.id.tv_register);
        flow.device.runUntil(YouxueappRegisterActivity.class, 3000);
        flow.fillAccountForm("13800000004", "abc123", true);
        // A fixed one-second run is used instead of runUntil, since a refusal leaves the screen
        // where it is and there is no new screen to wait for.
        flow.device.run(1000);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(flow.device.screen() instanceof YouxueappRegisterActivity);
    }
}
