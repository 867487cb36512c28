/*
 * Lists the classes of the teacher found by invite code and joins the one the student picks. The
 * teacher entity arrives as the "Bean" extra. `initData` fills the header and keeps the class
 * list, and `initView` gives that list to the adapter in class mode. Tapping a class opens a
 * confirmation dialog whose callback supplies a name for `doStudentAddClass`. On success, the
 * screen saves the flags read by the class screen and the search fragment, updates the local
 * user's class fields and finishes.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;

/**
 * 选择班级 学生加入老师班级  student Join Class
 */
public class PersonGradeStudentJoinClassSelectActivity extends YxappBaseBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView my_grid;
    private PersonGradeTeacherEntity infoBean;
    private PersonGradeTeacherEntity.TeacherInfo teach;
    private ArrayList<PersonGradeTeacherEntity.ClassInfo> infos;
    private PersonGradeStudentJoinClassSelectAdapter joinAdp;
    private TextView tv_name;
    private SimpleDraweeView img_photo;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_join_classed;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("选择班级");
        showContentView();
        // Must run before `initView`, which reads `infos` to fill the grid. In the other order the
        // grid would stay empty.
        initData();
        initView();
    }

    private void initData() {
        // Without the extra, the header stays blank and the grid empty.
        infoBean = (PersonGradeTeacherEntity) getIntent().getSerializableExtra("Bean");
        if (null != infoBean) {
            teach = infoBean.getUser();
            infos = infoBean.getClassList();
            if (null != teach) {
                String tname = "";
                // Same fallback as the class screen, but no "老师" suffix is added here.
                if (!moduleService().isEmpty(teach.getTrueName())) {
                    tname = teach.getTrueName();
                } else if (!moduleService().isEmpty(teach.getNickName())) {
                    tname = teach.getNickName();
                } else if (!moduleService().isEmpty(teach.getUserName())) {
                    tname = teach.getUserName();
                }
                tv_name.setText(tname);
                PersonMethodService.setUserImage(rootActivity, teach.getHeadImage(), img_photo);
            }
        }

    }

    private void initView() {
        // Type 0 makes the adapter read the class list and inflate text-only rows.
        joinAdp = new PersonGradeStudentJoinClassSelectAdapter(PersonGradeStudentJoinClassSelectActivity.this, 0);
        my_grid.setAdapter(joinAdp);
        my_grid.setOnItemClickListener(this);
        if (null != infos)
            joinAdp.setDate(infos);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In class mode, `getItem` returns the `ClassInfo` at that position.
        final PersonGradeTeacherEntity.ClassInfo bean = (PersonGradeTeacherEntity.ClassInfo) parent.getAdapter().getItem(position);
        if (bean != null) {
            PersonGradeStudentJoinClassSelectDialog dialog = new PersonGradeStudentJoinClassSelectDialog(new PersonGradeStudentJoinClassSelectDialog.JoinClassListener() {
                @Override
                public void onJoinSuccess(String trueName) {
                    // The name returned by the dialog is sent with the join request and stored
                    // locally on success.
                    addClass(bean, trueName);
                }
            });
            dialog.showDialog(rootActivity, bean.getClassName());
        }
    }

    @Override
    public PersonUserEntity iUser() {
        // Returns the base user, typed as `PersonUserEntity`, which `addClass` uses for its
        // setters.
        return super.iUser();
    }

    //加入班级
    private void addClass(final PersonGradeTeacherEntity.ClassInfo bean, final String s) {
        // The class fields are read here, before the request, and the success callback stores
        // them.
        final String classId = bean.getID();
        final String classname = bean.getClassName();
        final String schoolId = bean.getSchoolID();

        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier ar, String url, String json) {
                // Both flags are needed. The class screen reloads on resume, and the search
                // fragment returns OK and closes its host.
                iStorage().sharePreSave(PersonGradeStudentClassActivity.POSSIABLE_CHANGE_GRADE, "true");
                iStorage().sharePreSave(PersonGradeStudentJoinClassSearchFragment.POSSIABLE_CHANGE_GRADE, "true");
                // A null or empty name keeps the stored true name.
                if (null != s && !"".equals(s)) {
                    iUser().setTrueName(s);
                }
                iUser().setClassCode(classId);
                iUser().setClassName(classname);
                iUser().setSchoolID(schoolId);
                // Returns to the search fragment, whose `onResume` then finds its flag.
                finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier ar, String url, String info) {
                // On failure the screen stays open so the student can pick again.
                ToastUtil.ToastString(rootActivity, info + "");
            }
        }).doStudentAddClass(true, classId, s);
    }
}
