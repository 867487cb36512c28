/*
 * Hosts the invite-code search fragment in the layout's fragment container and offers a share
 * action that sends teachers an invitation page. `initFragment` sets the title and places the
 * fragment. `goShareTeacher` builds the page link and text and hands them to `aShare` with the
 * module's share dialog and platform list.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.PersonMainShareStudentDialog;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarFragmentActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.cylafen.kinsun.core.holder.Onclick;

import java.util.List;

/**
 * Screen for joining a class. It hosts the invite-code search fragment and has a share entry that
 * invites a teacher. ARouter opens it by this path (the dubbing class board's "join class").
 */
@Route(path = "/person/PersonGradeStudentJoinClassActivity")
public class PersonGradeStudentJoinClassActivity extends YxappBaseBarFragmentActivity implements View.OnClickListener {
    private PersonGradeStudentJoinClassSearchFragment searchClassFragment;
    @Onclick
    PercentRelativeLayout prl_join_class_weinxin;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_join_class;
    }

    @Override
    public int getFragmentContentId() {
        // Container that `switchFragment` fills with the search fragment.
        return R.id.prl_join_class_fragment;
    }

    @Override
    public void initFragment() {
        showContentView();
        setTitle("加入班级");
        searchClassFragment = new PersonGradeStudentJoinClassSearchFragment();
        switchFragment(searchClassFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == prl_join_class_weinxin) {
            goShareTeacher();
        }
    }

    /**
     * 邀请好友
     */
    private void goShareTeacher() {
        iUser().getUserID();
        String h5IpAddress = PersonModuleService.getInstance().getH5IpAddress();
        // The page address is the module's H5 host, a fixed path and the app id as a query
        // parameter.
        String url = h5IpAddress + "/share/inviteteacheraddclass.html?AppID=" + moduleService().getAppId();
        // The share title starts with the current user's true name.
        String ss = iUser().getTrueName() + "给您的邀请";
        String content = iResource().getString("app_name") + "一款与课本配套的APP";
        CylafenCoreShareService onShare = new PersonGradeStudentJoinClassShareDialog(rootActivity);
        List<CylafenCoreShare> sharePlatforms = PersonMainShareStudentDialog.getListShareEntity(rootActivity);
        // The share image is a bundled asset rather than a downloaded picture.
        aShare(onShare, sharePlatforms, ss, content, url, "asset://platform/person/share.png");
    }
}
