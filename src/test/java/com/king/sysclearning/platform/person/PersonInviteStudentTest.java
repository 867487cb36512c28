/*
 * Makes the signed-in user a teacher with one class, then checks the two ways the centre hands out
 * the invite. Sharing to WeChat sends a chooser whose inner intent carries a link with the
 * teacher's id and app id. A long press on the invite number copies that number to the clipboard.
 */
package com.king.sysclearning.platform.person;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonInviteStudentTest extends PersonCentreTestBase {
    @Test
    public void aTeacherWithAClassSharesTheInviteLinkAndCopiesTheInviteNumber() {
        Accounts.User teacher = flow.backend.accounts().becomeTeacher(me().userId, "王芳", "1104", "海淀区实验小学");
        flow.backend.classes().create(teacher, "三年级1班");
        PersonMainActivity centre = openCentre();
        assertTrue(texts().toString(), texts().contains("邀请学生"));

        flow.device.click(R.id.layout_personal_invite);
        flow.device.run(1000);
        tapDialogButton("微信");
        // The share is the last intent sent to another app, and its payload is the intent wrapped
        // under the chooser's EXTRA_INTENT.
        Intent chooser = flow.device.otherApps.get(flow.device.otherApps.size() - 1);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("http://h5.example/StudyReportManagement/InviteStudent.aspx?UserID="
                + teacher.userId + "&from=singlemessage&isappinstalled=1&AppID=YOUR_APP_ID"));

        centre.findViewById(R.id.tv_personal_invite_num).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard keeps what the long press put there, read back as the first clip item.
        assertEquals(teacher.invNum, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
