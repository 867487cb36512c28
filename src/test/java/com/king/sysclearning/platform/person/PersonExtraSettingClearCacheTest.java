/*
 * Clears the cache from the settings screen and checks what survives it. The toast and a zero size
 * are shown, the user and the chosen book stay in the module services, and the centre still shows
 * the phone number after going back.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonExtraSettingClearCacheTest extends PersonCentreTestBase {
    @Test
    public void clearingTheCacheKeepsTheUserSignedInAndTheBook() {
        openCentre();
        tapRow(R.id.lv_personal_center_content, "设置");
        flow.device.runUntil(PersonExtraSettingActivity.class, 3000);
        flow.device.run(1000);
        // Both texts show the settings page is on top before the cache row is tapped.
        assertTrue(texts().toString(), texts().contains("当前版本") && texts().contains("退出登录"));

        tapRow(R.id.lv_system_setting_selector, "清除缓存");
        tapDialogButton("确定");
        flow.device.run(2000);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().toString(), texts().contains("0.0M"));
        // Clearing must not reach the stored user: the id the app holds still equals the server's
        // record for this phone.
        assertEquals(me().userId, PersonModuleService.getInstance().iUser().getUserID());
        assertNotNull(CourseModuleService.getInstance().iDigitalBooks());

        flow.device.screen().onBackPressed();
        flow.device.runUntil(PersonMainActivity.class, 3000);
        assertTrue(texts().toString(), texts().contains(PHONE));
    }
}
