/*
 * Renders the personal-center screen and turns taps on its header and menu rows into navigation,
 * sharing and login flows. PersonMainFragmentImpl, created in onViewCreated, reads the current
 * user role and calls back into showView, setUserName, setInviteNum and setDataList to fill the
 * header and the RecyclerView menu. Header taps go through onClick and menu rows through
 * onItemClick via the adapter, and both branch on iUser().getCurrentUserRole(). After login or
 * class management, the fragment asks the helper to reload the user so the header and menu follow
 * the new role. A teacher with zero classes gets a guide overlay instead of sharing or reports.
 */
package com.king.sysclearning.platform.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingFooterEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonActionService;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeTeacherClassManagerActivity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;

import java.util.HashMap;
import java.util.List;

public class PersonMainFragment extends YxappBaseFragment implements View.OnClickListener, PersonOnItemListener, View.OnLongClickListener {
    @Onclick
    TextView guide_btn;
    PersonMainFragmentImpl mPersonMainFragmentImpl;
    RecyclerView lvPersonalCenterContent;
    @Onclick
    ImageButton ibPersonalCenterBack;
    @Onclick
    SimpleDraweeView ivPersonalCenterHead;
    @Onclick
    TextView tvPersonalCenterName;
    @Onclick
    ImageView ivPersonalEdit;
    /**
     * Invite panel: the text in personal_invite_word decides what a tap on layout_personal_invite
     * does, and tvPersonalInviteNum carries the long-press copy listener.
     */
    PercentLinearLayout layoutPersonalInvite;
    TextView tvPersonalInviteNum;
    TextView personal_invite_word;
    ImageView personal_invite_word_add;

    @Onclick
    View layout_personal_invite;
    @Onclick
    View personal_nickname_layout;
    /**
     * guideLayout is the overlay toggled by showGuide; contentPanel is handed to the status-bar
     * helper in onViewCreated.
     */
    PercentRelativeLayout guideLayout;
    PercentRelativeLayout contentPanel;
    private PersonBaseViewAdapter adapter;
    /**
     * Set only when a class-management or class-create row is tapped; onResume reads and clears it
     * to choose a network reload over a redraw from cached data.
     */
    boolean isClickClassMana = false;


    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        CylafenCoreStatusBarUtil.setTranslucentForImageView(rootActivity, 0, contentPanel);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list needs its layout manager before the helper attaches an adapter through
        // setDataList.
        lvPersonalCenterContent.setLayoutManager(manager);
        // The helper keeps this fragment and calls back into it; it must exist before onResume,
        // which uses it without a null check.
        mPersonMainFragmentImpl = new PersonMainFragmentImpl(this);
        // First load draws from the cached user and, when a user ID exists, refreshes class data
        // from the network.
        mPersonMainFragmentImpl.initUserStatus();

        // Only the invite-number text copies on long press; see onLongClick.
        tvPersonalInviteNum.setOnLongClickListener(this);
    }

    public void showView(int type) {
        // Edit icon, invite panel and invite number are hidden first, so each case below only
        // turns on what it needs and no panel stays visible from an earlier call.
        ivPersonalEdit.setVisibility(View.INVISIBLE);
        layoutPersonalInvite.setVisibility(View.INVISIBLE);
        tvPersonalInviteNum.setVisibility(View.INVISIBLE);
        // The user's own avatar is set for every type; case 0 then overwrites it with a bundled
        // resource image.
        PersonMethodService.setUserImage(rootActivity, ivPersonalCenterHead);
        switch (type) {
            case 0:
                getActivity().getResources();
                String userImage = "res:///2131230981";
                Uri imageUri = Uri.parse(userImage);
                ivPersonalCenterHead.setImageURI(imageUri);

                // Guests see a login label; their name is never set through setUserName.
                String unLoginStr = "登录";
                tvPersonalCenterName.setText(unLoginStr);
                break;
            case 3:
                // Unknown-role users get a confirm-identity label without the add icon; onClick
                // matches this exact label to open the role page.
                personal_invite_word.setText("确认身份");
                personal_invite_word_add.setVisibility(View.GONE);
                layoutPersonalInvite.setVisibility(View.VISIBLE);
                ivPersonalEdit.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Teachers get the invite-students label that onClick matches, plus the invite
                // number, which setInviteNum may hide again when the code is empty.
                personal_invite_word.setText("邀请学生");
                personal_invite_word_add.setVisibility(View.VISIBLE);
                ivPersonalEdit.setVisibility(View.VISIBLE);
                layoutPersonalInvite.setVisibility(View.VISIBLE);
                tvPersonalInviteNum.setVisibility(View.VISIBLE);
                break;


            case 2:
                ivPersonalEdit.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivPersonalEdit.setVisibility(View.VISIBLE);

                break;

        }
    }


    @Override
    public PersonUserEntity iUser() {
        return super.iUser();
    }

    /**
     * Builds a new adapter on every call, mapping settings rows to PersonMainFunctionHolder and
     * the trailing footer entity to PersonMainLineHolder; this fragment receives the row clicks.
     */
    public void setDataList(List<PersonBase> mDatas) {
        HashMap<Class, Class> holderHashMap = new HashMap<>();
        holderHashMap.put(PersonExtraSettingEntity.class, PersonMainFunctionHolder.class);
        holderHashMap.put(PersonExtraSettingFooterEntity.class, PersonMainLineHolder.class);
        adapter = new PersonBaseViewAdapter(getActivity(), mDatas, holderHashMap);
        adapter.setItemClickListener(this);
        lvPersonalCenterContent.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        if (ibPersonalCenterBack == v) {
            rootActivity.finish();
        } else if (v == personal_nickname_layout || v == ivPersonalCenterHead || v == ivPersonalEdit) {
            // Guests are sent to login first; every other role opens the profile page.
            if (iUser().getCurrentUserRole() == PersonUserEntity.UserRole.Guide) {
                //如果是游客的话  则先登录
                goToLoginPage();
            } else {
                PersonActionService.gotoPersonalInfo();
            }
        } else if (v == layout_personal_invite) {
            // The panel's action follows the label last set by showView; the role-page branch also
            // requires the role to still be UnKnow.
            if (personal_invite_word.getText().equals("邀请学生")) {
                // A teacher with zero classes sees the guide instead of the share dialog.
                if (!shouldShowGuid()) {
                    goShareStudent();
                }
            } else if (personal_invite_word.getText().equals("确认身份") &&
                    iUser().getCurrentUserRole() == PersonUserEntity.UserRole.UnKnow) {
                PersonActionService.gotoPersonRole();
            }
        } else if (v == guide_btn) {
            // The guide button only hides the overlay; the stored guide flag is left as it is.
            showGuide(false);
        }
    }

    /**
     * Shares the teacher's invite link. With user ID u1 the URL is the H5 host +
     * /StudyReportManagement/InviteStudent.aspx?UserID=u1&from=singlemessage&isappinstalled=1&AppID=
     * followed by the module's app ID; the title embeds the teacher's real name and the
     * description the app name. The dialog and its platform list both come from
     * PersonMainShareStudentDialog.
     */
    private void goShareStudent() {
        String userId = iUser().getUserID();
        final String h5_ipAddress = PersonModuleService.getInstance().getH5IpAddress();
        final String url = h5_ipAddress + "/StudyReportManagement/InviteStudent.aspx?UserID=" + userId + "&from=singlemessage&isappinstalled=1&AppID=" + moduleService().getAppId();
        final String title = "我是英语老师" + iUser().getTrueName() + "，邀请你加入班级一起学习";
        final String description = iResource().getString("app_name") + "一款与课本配套的APP";

        CylafenCoreShareService onShare = new PersonMainShareStudentDialog(rootActivity);

        List<CylafenCoreShare> sharePlatforms = PersonMainShareStudentDialog.getListShareEntity(rootActivity);

        aShare(onShare, sharePlatforms, title, description, url, "asset://platform/person/share.png");
    }

    @Override
    public void onItemClick(Object data) {
        if (data == null || !(data instanceof PersonExtraSettingEntity)) {
            return;
        }
        PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) data;
        // Rows are matched by their title string resource ID, so a title with no branch here does
        // nothing when tapped.
        if (personalBean.getTitle() == R.string.person_recommend) {
            String title = "<" + iResource().getString("app_name") + ">一款与课本配套的APP";
            String description = "";
            // Recommend shares an app-store link keyed by this app's package name, with an empty
            // description.
            String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + rootActivity.getPackageName();
            aShare(title, description, url, "asset://platform/person/share.png");
        } else if (personalBean.getTitle() == R.string.person_class_mana || personalBean.getTitle() == R.string.person_class_create) {
            // Only these two titles set the flag, so onResume refetches class data from the
            // network on return.
            isClickClassMana = true;
            goToClassManagement();

        } else if (personalBean.getTitle() == R.string.person_my_class) {
            //我的班级
            goToClassManagement();

        } else if (personalBean.getTitle() == R.string.person_learn_reports) {
            // Learn reports are blocked by the guide for teachers with no classes.
            if (!shouldShowGuid()) {
                goToLearnReport();
            }

        } else if (personalBean.getTitle() == R.string.person_change_book) {
            goToChangeSubject();

        } else if (personalBean.getTitle() == R.string.person_action_record) {
            PersonActionService.gotoPersonExtraAction();
        } else if (personalBean.getTitle() == R.string.person_order_record) {
            PersonActionService.gotoPersonOrder();
        } else if (personalBean.getTitle() == R.string.person_help_center) {
            PersonActionService.gotoPersonExtraHelp();
        } else if (personalBean.getTitle() == R.string.person_seeting) {
            PersonActionService.gotoPersonExtraSetting();
        }
    }

    private void goToChangeSubject() {

        // Opens the course screen with a fixed classify ID and name passed as string extras.
        aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance()
                        .build("/course/CourseMainActivity")
                        .withString("mClassifyID", "3")
                        .withString("mClassifyName", "英语");
            }
        });


    }

    private void goToLearnReport() {
        if (iDigitalBooks() == null) {
            goToChangeSubject();
        }

    }

    private void goToLoginPage() {
        // The route is built from the app name, e.g. app name abc gives /abc/AppLogin.
        final String loginUrl = "/" + moduleService().getAppName() + "/AppLogin";
        aRouter(
                new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build(loginUrl);

                    }
                }
                ,
                new CylafenCoreOnResult() {
                    @Override
                    public void onResult(String result) {
                        // After the login screen returns, reload the user status so the header and
                        // menu move from guest to the new role.
                        mPersonMainFragmentImpl.initUserStatus();
                    }
                });
    }

    /**
     * Teachers open class management; students open their class when a class code is set, else the
     * join-class screen; unknown roles go to role confirmation; any other role, guests included,
     * goes to login.
     */
    private void goToClassManagement() {
        PersonUserEntity.UserRole userRole = iUser().getCurrentUserRole();
        if (userRole == PersonUserEntity.UserRole.Teacher) {
            Intent intent1 = new Intent(rootActivity, PersonGradeTeacherClassManagerActivity.class);
            rootActivity.startActivity(intent1);
        } else if (userRole == PersonUserEntity.UserRole.Student) {
            String classCode = iUser().getClassCode();
            if (classCode != null && !classCode.equals("")) {
                Intent intent2 = new Intent(rootActivity, PersonGradeStudentClassActivity.class);
                rootActivity.startActivity(intent2);
            } else {
                Intent intent3 = new Intent(rootActivity, PersonGradeStudentJoinClassActivity.class);
                startActivity(intent3);
            }
        } else if (userRole == PersonUserEntity.UserRole.UnKnow) {
            //去认证页面

            PersonActionService.gotoPersonRole();

        } else {
            goToLoginPage();
        }

    }

    @Override
    public void onItemLongClick(Object data) {

    }

    @Override
    public void onItemClick(Object data, int childIndex) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Copies a non-empty invite code to the clipboard and confirms with a toast. Returns true
        // in every case, so the long press is consumed even when there is nothing to copy.
        String invNum = iUser().getInvNum();
        if (invNum != null && !"".equals(invNum)) {
            ClipboardManager clipboardManager = (ClipboardManager) rootActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, invNum);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(rootActivity, "“邀请码" + invNum + "”已复制到粘贴板", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Returns true and shows the guide only for a teacher whose class count parses to 0, e.g. "0"
     * opens the guide while "2" or "abc" return false. Non-teachers and an empty count also return
     * false. Callers treat true as a reason to skip their own action.
     */
    public boolean shouldShowGuid() {
        PersonUserEntity.UserRole currentUserRole = iUser().getCurrentUserRole();
        if (currentUserRole == PersonUserEntity.UserRole.Teacher) {
            String classListNum = iUser().getClassListNum();
            {
                if (!TextUtils.isEmpty(classListNum)) {
                    try {
                        int classNum = Integer.parseInt(classListNum);

                        if (classNum == 0) {
                            showGuide(true);
                            return true;
                        }

                    } catch (Exception e) {
                        return false;
                    }
                }
            }

        }

        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // After class management the role or class count may have changed, so refetch from the
        // network; otherwise redraw from the cached user.
        if (isClickClassMana) {
            isClickClassMana = false;
            mPersonMainFragmentImpl.initUserStatus();
        } else {
            mPersonMainFragmentImpl.initUser();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the guide so it is not still showing on return.
        showGuide(false);
    }

    /**
     * A null or empty name shows a not-filled-in placeholder instead.
     */
    public void setUserName(String userNmae) {
        String s = "";
        if (TextUtils.isEmpty(userNmae)) {
            s = "暂未填写";
        } else {
            s = userNmae;
        }
        tvPersonalCenterName.setText(s);
    }

    /**
     * Fills the person_invite_num format with num and appends a small long-press-to-copy hint,
     * rendered as HTML; a null or empty num hides the line instead.
     */
    public void setInviteNum(String num) {
        tvPersonalInviteNum.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(num)) {
            tvPersonalInviteNum.setText(Html.fromHtml(String.format(getString(R.string.person_invite_num), num) + "<small>(长按复制)<small/>"));
        } else {
            tvPersonalInviteNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Showing scrolls the menu to the top, stores guide_show2 as true through iStorage() and
     * reveals the overlay; hiding only sets the overlay to GONE.
     */
    public void showGuide(boolean is_show) {
        if (is_show) {
            lvPersonalCenterContent.smoothScrollToPosition(0);
            iStorage().sharePreSave("guide_show2", "true");
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }
}
