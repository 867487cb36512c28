/*
 * Checks password reset from the login screen. The user registers, opens the reset screen, submits
 * a new password and returns to login. There the old password no longer signs in and the new one
 * reaches the course screen.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.CourseMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxueappPasswordActivityTest {
    private LoginFlow flow;

    @After
    public void stop() {
        flow.backend.stop();
    }

    @Test
    public void resetPasswordLetsTheUserSignInWithTheNewOne() {
        flow = new LoginFlow();
        flow.register("13800000003", "abc123");
        flow.device.click(R.id.tv_getBack_psw);
        flow.device.runUntil(YouxueappPasswordActivity.class, 3000);
        flow.fillAccountForm("13800000003", "new456");
        flow.device.runUntil(YouxueappLoginActivity.class, 3000);

        // The old password must now fail, so the login screen stays.
        assertTrue(flow.signIn("13800000003", "abc123") instanceof YouxueappLoginActivity);
        assertTrue(flow.device.describe(), flow.signIn("13800000003", "new456") instanceof CourseMainActivity);
    }
}
