/*
 * Builds a teacher with one class on the server, then has the signed-in student open the
 * join-class screen through the home module's router. A number matching no teacher shows a tip and
 * the screen stays. The teacher's own number lists the teacher and the class. After the student
 * picks the class and gives a real name, the server record and the app's user both carry the
 * class.
 */
package com.king.sysclearning.platform.person;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;
import com.ixvolio.syslearning.backend.Classes;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassSelectActivity;
import com.zalrino.english.youxue.xymainlist.XymainlistMainActivity;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonGradeStudentJoinClassTest extends PersonCentreTestBase {
    @Test
    public void aStudentJoinsATeachersClassByInviteNumber() {
        Accounts accounts = flow.backend.accounts();
        // The teacher is registered directly on the server with the SMS code it issues for that
        // phone, so the device stays in the student's session.
        Accounts.User teacher = accounts.register("13900000002", "abc123", accounts.sendSmsCode("13900000002"));
        accounts.becomeTeacher(teacher.userId, "王芳", "1104", "海淀区实验小学");
        Classes.SchoolClass grade = flow.backend.classes().create(teacher, "三年级1班");

        // From the home, as the dubbing class board's "join class" does.
        behindTheGate();
        XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance().build("/person/PersonGradeStudentJoinClassActivity");
            }
        });
        PersonGradeStudentJoinClassActivity join = flow.device.runUntil(PersonGradeStudentJoinClassActivity.class, 3000);
        flow.device.run(500);

        // A number the server has given to no teacher here, so the search must fail and show the
        // tip.
        flow.type(R.id.et_search_class_input, "80009999");
        flow.device.click(R.id.btn_search_class_confirm);
        flow.device.run(1000);
        TextView tips = join.findViewById(R.id.tv_search_class_tips);
        assertTrue(tips.isShown());
        assertEquals("没有找到该邀请码对应的老师", tips.getText().toString());

        flow.type(R.id.et_search_class_input, teacher.invNum);
        flow.device.click(R.id.btn_search_class_confirm);
        PersonGradeStudentJoinClassSelectActivity select = flow.device.runUntil(PersonGradeStudentJoinClassSelectActivity.class, 3000);
        flow.device.run(500);
        assertTrue(texts().toString(), texts().contains("王芳") && texts().contains("三年级1班"));

        GridView classes = select.findViewById(R.id.my_grid);
        // Position 0 is the only class the teacher has, the one created above.
        classes.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_djc_truename)).setText("小红");
        tapDialogButton("加入");
        flow.device.runUntil(XymainlistMainActivity.class, 3000);

        // The server keeps the class on the student and the student's id on the class, so both
        // sides are checked.
        assertEquals(grade.id, me().classNum);
        assertEquals("小红", me().trueName);
        assertTrue(grade.studentIds.contains(me().userId));
        assertEquals("三年级1班", PersonModuleService.getInstance().iUser().getClassName());
    }
}
