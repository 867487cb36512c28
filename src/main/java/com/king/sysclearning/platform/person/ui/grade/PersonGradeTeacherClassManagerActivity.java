/*
 * Hosts the teacher's class-management web page. The activity supplies its layout and the
 * weblayout container, and initFragment shows the content view and then switches a new
 * PersonGradeTeacherClassManagerFragment into that container.
 */
package com.king.sysclearning.platform.person.ui.grade;

import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarNoFragmentActivity;
import com.ixvolio.syslearning.R;

public class PersonGradeTeacherClassManagerActivity extends YxappBaseBarNoFragmentActivity {
    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_teacher_class_manager;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getFragmentContentId() {
        return R.id.weblayout;
    }

    @Override
    public void initFragment() {
        showContentView();

        PersonGradeTeacherClassManagerFragment fragment = new PersonGradeTeacherClassManagerFragment();
        switchFragment(fragment);

    }
}
