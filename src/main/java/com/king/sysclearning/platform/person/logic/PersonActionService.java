/*
 * Routes the user to the personal-centre screens and decides whether a module may open for the
 * current user. Each goto method looks up the foreground Activity through PersonModuleService and
 * starts one screen, doing nothing when no Activity is in front. Four of them open
 * PersonInfoActivity and pass an "intType" extra that picks its mode. controlPersonCenterAction
 * reads login and role from the shared PersonUserEntity and reports back through ActionSuccess:
 * onSuccess lets the caller go on into the module, and onFinish follows a redirect to the
 * improve-information screen.
 */
package com.king.sysclearning.platform.person.logic;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.ui.PersonExtraActionActivity;
import com.king.sysclearning.platform.person.ui.PersonExtraHelpActivity;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingActivity;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;

/**
 * <p>------------------------------------------------<br/>
 * <br/>内容摘要 : 个人中心业务层操作类(页面跳转与用户身份条件判断) <br/>
 * =================================================<br/>
 * </p>
 */
public class PersonActionService {

    /**
     * 完善附加资料信息
     */
    public static void gotoImproveSource() {
        // The Activity is read at call time, so the screen opens over whatever page is in front
        // now. With nothing in front, the call returns without any effect or error.
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent personRoleIntent = new Intent(currentActivity,
                PersonInfoActivity.class);
        // Only the "intType" extra tells this screen apart from the role, info and order entries,
        // since all four open the same Activity. exeNormalRoleCheck sends incomplete users to this
        // mode.
        personRoleIntent.putExtra("intType",
                PersonInfoActivity.PERSONAL_SAVEINFO);
        currentActivity.startActivity(personRoleIntent);
    }

    /**
     * 切换身份
     */
    public static void gotoPersonRole() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent personRoleIntent = new Intent(currentActivity,
                PersonInfoActivity.class);
        personRoleIntent.putExtra("intType",
                PersonInfoActivity.PERSONAL_ROLE);
        currentActivity.startActivity(personRoleIntent);
    }

    /**
     * 查看个人信息
     */
    public static void gotoPersonalInfo() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent personInfoIntent = new Intent(currentActivity,
                PersonInfoActivity.class);
        personInfoIntent.putExtra("intType",
                PersonInfoActivity.PERSONAL_INFO);
        currentActivity.startActivity(personInfoIntent);
    }

    /**
     * 常用功能
     */
    public static void gotoPersonExtraAction() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent(currentActivity, PersonExtraActionActivity.class);
        intent.putExtra("comeType", 1);
        currentActivity.startActivity(intent);
    }

    /**
     * 我的订单
     */
    public static void gotoPersonOrder() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent myOrderIntent = new Intent(currentActivity,
                PersonInfoActivity.class);
        myOrderIntent.putExtra("intType",
                PersonInfoActivity.PERSONAL_ORDER);
        currentActivity.startActivity(myOrderIntent);
    }


    /**
     * 帮助
     */
    public static void gotoPersonExtraHelp() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        // The help and settings screens are started with no extras, unlike the PersonInfoActivity
        // entries.
        Intent personHelpIntent = new Intent(currentActivity, PersonExtraHelpActivity.class);
        currentActivity.startActivity(personHelpIntent);
    }

    /**
     * 设置
     */
    public static void gotoPersonExtraSetting() {
        Activity currentActivity = PersonModuleService.getInstance()
                .moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent personHelpIntent = new Intent(currentActivity, PersonExtraSettingActivity.class);
        currentActivity.startActivity(personHelpIntent);
    }


    /**
     * 用户中心功能控制入口
     */
    public static void controlPersonCenterAction(@NonNull final Activity mActivity, String moduleCode, @NonNull ActionSuccess success) {
        // Public entry point. All checks run in doPersonCenter, and exactly one ActionSuccess
        // callback fires for each call.
        doPersonCenter(mActivity, moduleCode, success);
    }

    /**
     * 用户中心功能控制入口
     */
    private static void doPersonCenter(@NonNull final Activity mActivity, String moduleCode, @NonNull ActionSuccess success) {
        // Three cases go straight to onSuccess and skip the information check: a user who is not
        // logged in, the Guide role and the UnKnow role. Only a logged-in user with any other role
        // reaches exeNormalRoleCheck.
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
        if (!mUser.userIsLogin()) {  //用户未登录,直接成功
            success.onSuccess(moduleCode);
            return;
        }
        if (mUser.getCurrentUserRole() == PersonUserEntity.UserRole.Guide) { //引导页的处理
            success.onSuccess(moduleCode);
            return;
        }
        if (mUser.getCurrentUserRole() == PersonUserEntity.UserRole.UnKnow) { //未知身份直接成功
            success.onSuccess(moduleCode);
            return;
        }
        //进行接下来的条件判断
        exeNormalRoleCheck(mActivity, moduleCode, success);
    }


    /**
     * Runs only after doPersonCenter's checks. If the user must complete their information, it
     * opens the improve-information screen and reports onFinish instead of onSuccess, so the
     * caller does not continue into the module. Otherwise it reports onSuccess.
     */
    private static void exeNormalRoleCheck(Activity mAct, String moduleCode, ActionSuccess success) {
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
        if (mUser.currenUserShouldImproveSource()) { //需要完善资料
            gotoImproveSource();  //直接跳转完善资料
            success.onFinish(moduleCode);
            return;
        }

        if (success != null) {
            success.onSuccess(moduleCode);
        }
    }

    /**
     * 成功回调
     */
    public interface ActionSuccess {

        /**
         * Called when the check ended by redirecting the user to complete their information; the
         * requested module should not be opened.
         */
        void onFinish(String moduleCode);

        /**
         * Called when the caller may go on with moduleCode: the user is logged out, has a Guide or
         * UnKnow role, or passed the information check.
         */
        void onSuccess(String moduleCode);

    }
}
