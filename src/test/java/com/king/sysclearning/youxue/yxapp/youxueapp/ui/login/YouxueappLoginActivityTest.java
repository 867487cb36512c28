/*
 * Checks that signing in to a registered account with a wrong password keeps the login screen and
 * shows the server's error as a toast; each test builds its own LoginFlow and stops its backend
 * afterwards.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxueappLoginActivityTest {
    private LoginFlow flow;

    @After
    public void stop() {
        flow.backend.stop();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        flow = new LoginFlow();
        flow.register("13800000002", "abc123");

        // The assertion expects the login screen to stay in place after the failed attempt.
        assertTrue(flow.signIn("13800000002", "wrong99") instanceof YouxueappLoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
