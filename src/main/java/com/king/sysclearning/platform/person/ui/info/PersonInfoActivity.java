/*
 * Routed at /person/PersonInfo, this activity hosts one of several personal-center screens, chosen
 * by the intType extra of the intent that starts it. initFragment reads the extra and, for each
 * known code, sets the title and switches the matching fragment into the shared container.
 */
package com.king.sysclearning.platform.person.ui.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.platform.person.ui.PersonCreateClassFragment;
import com.king.sysclearning.platform.person.ui.PersonCreateClassHtmlFragment;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarFragmentActivity;
import com.ixvolio.syslearning.R;

@Route(path = "/person/PersonInfo")
public class PersonInfoActivity extends YxappBaseBarFragmentActivity {
    /**
     * A caller passes one of these codes as the intType extra, and initFragment uses it to pick
     * one fragment.
     */
    public static final int PERSONAL_ROLE=10081;
    public static final int PERSONAL_INFO=10082;
    public static final int PERSONAL_SAVEINFO=10083;
    public static final int PERSONAL_ORDER=10085;
    public static final int PERSONAL_CREATE_CLASS=10086;
    public static final int PERSONAL_CREATE_CLASS_H5=10087;
    private int intType;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_activity_function_view;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getFragmentContentId() {
        return com.zalrino.english.R.id.prl_account_manager_fragment;
    }

    @Override
    public void initFragment() {
        showContentView();
        // A missing extra yields 0, which matches no case, so no fragment is switched in and only
        // the empty content view shows.
        intType=getIntent().getIntExtra("intType",0);

        switch (intType){
            case PERSONAL_ROLE: //选择身份
                setTitle("选择身份");
                switchFragment(new PersonInfoRoleFragment());
                break;
            case PERSONAL_INFO: //个人资料
                PersonInfoFragment personInfoFragment=new PersonInfoFragment();
                switchFragment(personInfoFragment);
                setTitle("个人资料");
                break;
            case PERSONAL_SAVEINFO: //完善资料
                setTitle("完善资料");
                switchFragment(new PersonInfoRoleTeacherFragment());
                break;
            case PERSONAL_ORDER: //订单管理
                setTitle("订单记录");
                switchFragment(new PersonInfoOrderFragment());
                break;
            case PERSONAL_CREATE_CLASS: //班级管理
                setTitle("班级管理");
                switchFragment(new PersonCreateClassFragment());
                break;
            // No title is set for the web version, so the bar keeps whatever title it already has.
            case PERSONAL_CREATE_CLASS_H5: //班级管理（网页）
                switchFragment(new PersonCreateClassHtmlFragment());
                break;
        }
    }

}
