/*
 * Shows the signed-in student's current class: the teacher's name and photo, the class name as the
 * title, and the classmates with a head count. The data comes from one `doGetStuList` request
 * whose success callback fills every view. The same request is repeated on pull-to-refresh, and on
 * resume when a shared-preference flag is present. `PersonGradeStudentJoinClassSelectActivity`
 * saves that flag after a successful join, so returning from the change-class flow reloads the
 * screen. The adapter is built in student mode, which gives name-and-avatar rows.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class PersonGradeStudentClassActivity extends YxappBaseBarActivity implements View.OnClickListener {

    /**
     * Shared-preference key. The join-select screen saves "true" under it after a join; `onResume`
     * reloads when any non-empty value is stored, then removes it.
     */
    public static final String POSSIABLE_CHANGE_GRADE = "PersonGradeStudentClassActivity_hasPossiableChangeGrade";

    private TextView tv_name;
    /**
     * Made visible only after a response has been parsed into a non-null entity.
     */
    @Onclick
    private PercentRelativeLayout tv_change_class;
    private ListView my_grid;
    private PersonGradeStudentJoinClassSelectAdapter joinAdp;
    /**
     * Replaced by the response's student list on each successful load.
     */
    private ArrayList<PersonGradeStudentEntity.stuInfoBean> info = new ArrayList<>();
    private TextView tv_join;
    private SimpleDraweeView img_photo;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_class_info;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTitle("我的班级");
        // Any type other than 0 makes the adapter read the student list and inflate the avatar row
        // layout.
        joinAdp = new PersonGradeStudentJoinClassSelectAdapter(PersonGradeStudentClassActivity.this, 1);
        my_grid.setAdapter(joinAdp);
        initData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload is started before the flag is removed. Removing it means later resumes
        // without a new join skip the request.
        if (!moduleService().isEmpty(iStorage().sharePreGet(POSSIABLE_CHANGE_GRADE))) {
            showLoading();
            initData(false);
            iStorage().sharePreRemo(POSSIABLE_CHANGE_GRADE);
        }
    }

    /**
     * The success path parses `json` with the entity type held by the receiver. An empty body
     * leaves every view as it was, and a failure shows the error view. `b` is passed through
     * unchanged to `doGetStuList`.
     */
    private void initData(boolean b) {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier ar, String url, String json) {
                showContentView();
                if (!moduleService().isEmpty(json)) {
                    String name = "";
                    TestNetRecevier tnr = (TestNetRecevier) ar;
                    PersonGradeStudentEntity classStuBean = ar.getGson().fromJson(json, tnr.getEntity().getType());
                    if (classStuBean != null) {
                        // The name falls back from true name to nickname to user name. If all
                        // three are empty, it stays "" and the label reads just "老师".
                        if (!moduleService().isEmpty(classStuBean.getTeaTrueName())) {
                            name = classStuBean.getTeaTrueName();
                        } else if (!moduleService().isEmpty(classStuBean.getTeaNickName())) {
                            name = classStuBean.getTeaNickName();
                        } else if (!moduleService().isEmpty(classStuBean.getTeaName())) {
                            name = classStuBean.getTeaName();
                        }
                        // Avoids a doubled suffix: "李老师" is shown as is, while "李" becomes "李老师".
                        if (name.endsWith("老师"))
                            tv_name.setText(name);
                        else
                            tv_name.setText(name + "老师");
                        String pic = classStuBean.getTeaHeadImage();
                        PersonMethodService.setUserImage(rootActivity, pic, img_photo);
                        setTitle(classStuBean.getClassName());
                        // A null list is treated as empty, so the adapter rows always match the
                        // count shown in the label.
                        info = classStuBean.getStuList();
                        if (info == null) {
                            info = new ArrayList<>();
                        }
                        joinAdp.setStuDate(info);
                        int num = info.size();
                        // For example, three students give "同学 ( 3 ) 人".
                        tv_join.setText("同学 ( " + num + " ) 人");
                        tv_change_class.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailed(AbstractNetRecevier ar, String url, String info) {
                showError();
            }
        }).doGetStuList(b);
    }

    @Override
    public void onRefresh() {
        // Shows the loading state, then repeats the same request as the first load.
        super.onRefresh();
        showLoading();
        initData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

        // Opens the join flow. Whether the class changed is detected on return through the flag
        // checked in `onResume`.
        if (v == tv_change_class) {
            //换班级
            Intent intent = new Intent(PersonGradeStudentClassActivity.this, PersonGradeStudentJoinClassActivity.class);
            startActivity(intent);
        }
    }
}
