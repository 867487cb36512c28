/*
 * Checks joining a class from the class board on a video's page. The test creates a teacher and a
 * class in the backend and puts a known dubber's account into that class. The signed-in user, who
 * is in no class, then sees the not-joined panel, searches the teacher's invitation number, picks
 * the class and confirms the join dialog. Back on the video page, the board must list the user's
 * own row first and then the class's one dub.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.backend.Accounts;
import com.ixvolio.syslearning.backend.Classes;
import com.ixvolio.syslearning.host.Screens;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassSelectActivity;
import com.zalrino.english.youxue.xyfunnydub.DubbingTestBase;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyXyFunnydubRankListFragmentJoinClassTest extends DubbingTestBase {

    /** A user in no class joins, from the video page's class board, the class where 李明 dubbed. */
    @Test
    public void joiningAClassFromTheClassBoardListsTheClassesDubs() {
        Accounts accounts = flow.backend.accounts();
        Accounts.User teacher = accounts.register("13900000002", "abc123", accounts.sendSmsCode("13900000002"));
        accounts.becomeTeacher(teacher.userId, "王老师", "1104", "海淀区实验小学");
        Classes.SchoolClass grade = flow.backend.classes().create(teacher, "三年级1班");
        // classNum is set while holding the accounts monitor, so backend code that locks the same
        // object sees the change whole.
        synchronized (accounts) {
            accounts.userByPhone("13600010001").classNum = grade.id;
        }

        tapCover(openDubbing());
        XyXyFunnydubVideoInfoActivity info = flow.device.runUntil(XyXyFunnydubVideoInfoActivity.class, 3000);
        flow.device.run(2500);
        ((ViewPager) info.findViewById(R.id.vp_page)).setCurrentItem(1);
        flow.device.run(500);
        // rows is taken before the join and checked after it, so the same board view has to be
        // refreshed in place and stay shown.
        RecyclerView rows = classBoard(info).findViewById(R.id.rv_list);
        assertTrue(classBoard(info).findViewById(R.id.prl_not_join_class).isShown());
        classBoard(info).findViewById(R.id.btn_join).performClick();

        flow.device.runUntil(PersonGradeStudentJoinClassActivity.class, 3000);
        flow.device.run(500);
        flow.type(R.id.et_search_class_input, teacher.invNum);
        flow.device.click(R.id.btn_search_class_confirm);
        PersonGradeStudentJoinClassSelectActivity select = flow.device.runUntil(PersonGradeStudentJoinClassSelectActivity.class, 3000);
        flow.device.run(500);
        ((GridView) select.findViewById(R.id.my_grid)).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_djc_truename)).setText("小红");
        Screens.find(dialog.getWindow().getDecorView(), "加入").performClick();

        flow.device.runUntil(XyXyFunnydubVideoInfoActivity.class, 3000);
        flow.device.run(1500);
        assertTrue(rows.isShown());
        assertEquals(Arrays.asList("-1", "李明"), names(rows));
    }

    private List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (XyFunnydubRankBean row : ((XyFunnydubRankListAdapter) rows.getAdapter()).getDatas()) {
            // A row whose video id is -1 is the user's own row with no dub, so it is reported as
            // -1 instead of a name.
            names.add("-1".equals(row.getVideoId()) ? "-1" : row.getTrueName());
        }
        return names;
    }

    private View classBoard(XyXyFunnydubVideoInfoActivity info) {
        // Index 1 relies on the fragment manager listing the boards in pager order, with the class
        // board second.
        return info.getSupportFragmentManager().getFragments().get(1).getView();
    }
}
