/*
 * Acts as the view side of PersonInfoContract. onResume asks the lazily created presenter for
 * data, and the presenter pushes it back through showView and showTeacher. Only the name row
 * reacts to clicks, which are handled in onClick.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;

/**
 * 个人资料：头像、姓名、手机号、（教师的）学校和教材科目。点姓名进入修改姓名页，
 * 每次回到本页都按本地用户重新显示，所以改过的姓名马上可见。
 */
public class PersonInfoFragment extends YxappBaseFragment implements PersonInfoContract.View, View.OnClickListener {
    SimpleDraweeView ivHead;
    @Onclick
    TextView tvName;
    TextView tvPhone;
    PercentRelativeLayout schoolLayout;
    TextView tvSchool;
    TextView tvCourse;

    private PersonInfoContract.Presenter mPresenter;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_info;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(View contentView) {
        // The content is shown at once; the fields fill in later, when the presenter calls
        // showView.
        showContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getInfo();
    }

    @Override
    public void onClick(View v) {
        // The comparison is by reference, so only the exact tvName view opens the name screen.
        if (v == tvName) {
            startActivity(new Intent(rootActivity, PersonInfoNameActivity.class));
        }
    }

    @Override
    public void showView(String userface, String mTrueName, String telePhone, String schoolName, String teachMaterialName) {
        PersonMethodService.setUserImage(rootActivity, userface, ivHead);
        tvName.setText(mTrueName);
        tvPhone.setText(telePhone);
        tvSchool.setText(schoolName);
        tvCourse.setText(teachMaterialName);
    }

    @Override
    public void showTeacher() {
        schoolLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public PersonInfoContract.Presenter getPresenter() {
        // The presenter is created on first use, so onResume and any later calls share one
        // instance.
        if (mPresenter == null) {
            mPresenter = new PersonInfoFragmentImpl(this);
        }
        return mPresenter;
    }
}
