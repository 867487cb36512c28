/*
 * Logs out through the settings button and its confirmation. The app must drop the user and the
 * server must empty the token. A second account signing in on the same device then gets the course
 * screen, with no book of its own.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.CourseMainActivity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.ui.login.YouxueappLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonExtraSettingLogoutTest extends PersonCentreTestBase {
    @Test
    public void loggingOutReturnsToLoginAndTheNextUserChoosesABook() {
        openCentre();
        tapRow(R.id.lv_personal_center_content, "设置");
        flow.device.runUntil(PersonExtraSettingActivity.class, 3000);
        flow.device.click(R.id.btn_system_setting_loginout);
        tapDialogButton("确定");
        flow.device.runUntil(YouxueappLoginActivity.class, 3000);
        // The user id the app still reports is empty after logout, judged by the module's own
        // emptiness check.
        assertTrue(PersonModuleService.getInstance().moduleService().isEmpty(PersonModuleService.getInstance().iUser().getUserID()));
        assertEquals("", me().token);
        flow.register("13900000002", "abc123");
        flow.signIn("13900000002", "abc123");
        flow.device.runUntil(CourseMainActivity.class, 3000);
    }
}
