/*
 * Checks registration end to end. The new account is accepted with a success toast, and its phone
 * number is carried into the login form's username field. Signing in with it then leads to the
 * course screen.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.widget.EditText;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.CourseMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxueappRegisterActivityTest {
    private LoginFlow flow;

    @After
    public void stop() {
        flow.backend.stop();
    }

    @Test
    public void newUserRegistersSignsInAndGoesOnToChooseABook() {
        flow = new LoginFlow();
        flow.register("13800000001", "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The username field must already hold the registered number when the login screen comes
        // back.
        assertEquals("13800000001", ((EditText) flow.device.screen().findViewById(R.id.et_username)).getText().toString());

        // describe() supplies the assertion message, so a failure reports the screen actually
        // reached.
        assertTrue(flow.device.describe(), flow.signIn("13800000001", "abc123") instanceof CourseMainActivity);
    }
}
