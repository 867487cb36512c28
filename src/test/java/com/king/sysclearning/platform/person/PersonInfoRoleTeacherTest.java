/*
 * Starts the user with an unknown role, so the centre offers identity confirmation. The test
 * chooses teacher, types a name, picks province, city and district, then filters and chooses a
 * school and saves. The centre then shows the teacher menu and invite number, and the server holds
 * the teacher type, school and name.
 */
package com.king.sysclearning.platform.person;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;
import com.king.sysclearning.platform.person.ui.info.PersonInfoAddressActivity;
import com.king.sysclearning.platform.person.ui.info.PersonInfoRoleSchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoRoleTeacherTest extends PersonCentreTestBase {
    @Test
    public void aUserOfUnknownRoleConfirmsTeacherAndCompletesSchoolAndName() {
        // Changed on the server before the centre opens, so the centre loads the unknown role.
        flow.backend.accounts().setUserType(me().userId, Accounts.TYPE_UNKNOWN);
        openCentre();
        assertTrue(texts().toString(), texts().contains("确认身份"));

        flow.device.click(R.id.layout_personal_invite);
        flow.device.run(1000);
        assertTrue(texts().toString(), texts().contains("选择身份"));
        flow.device.click(R.id.teacher);
        tapDialogButton("我是老师");
        assertTrue(texts().toString(), texts().contains("完善资料"));

        flow.type(R.id.tv_nickname, "王芳");
        flow.device.click(R.id.address_layout);
        flow.device.runUntil(PersonInfoAddressActivity.class, 3000);
        flow.device.run(500);
        // The same list id serves each address level, and each tap brings the next level's rows,
        // so the same title is tapped for both province and city.
        tapRow(R.id.lv_personal_center_content, "北京市"); // province
        tapRow(R.id.lv_personal_center_content, "北京市"); // city
        tapRow(R.id.lv_personal_center_content, "海淀区");
        // The three chosen levels appear joined without separators as one address text.
        assertTrue(texts().toString(), texts().contains("北京市北京市海淀区"));

        flow.device.click(R.id.school_layout);
        flow.device.runUntil(PersonInfoRoleSchoolActivity.class, 3000);
        flow.device.run(1000);
        assertTrue(texts().toString(), texts().contains("海淀区第一小学") && texts().contains("海淀区实验小学"));
        flow.type(R.id.search_edit, "实验");
        flow.device.run(300);
        // After the typed filter, the school without the typed text drops out of the list.
        assertTrue(texts().toString(), !texts().contains("海淀区第一小学") && texts().contains("S"));
        tapRow(R.id.lv_personal_center_content, "海淀区实验小学");
        assertTrue(texts().toString(), texts().contains("海淀区实验小学"));

        flow.device.click(R.id.btn_save_info);
        flow.device.runUntil(PersonMainActivity.class, 3000);
        flow.device.run(1000);
        assertTrue(texts().toString(), texts().contains("王芳") && texts().contains("邀请学生"));
        assertEquals(Accounts.TYPE_TEACHER, me().userType);
        assertEquals("海淀区实验小学", me().schoolName);
        assertEquals("王芳", me().trueName);
        assertTrue(texts().toString(), texts().contains("邀请码：" + me().invNum + "(长按复制)"));
    }
}
