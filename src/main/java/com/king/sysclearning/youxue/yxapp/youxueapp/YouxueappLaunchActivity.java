/*
 * Splash screen that asks for storage permission and then routes the user to login, the course
 * list or the main list. Once storage permission is granted, it clears person info when there is
 * no user ID and starts an app update check. When goToNextActivity is called, it posts this
 * Runnable with a 600 ms delay. run() sends users without an ID to login. Otherwise it compares
 * the server's MD5 for the current digital book with the stored one, resetting course data on
 * mismatch. If the book's zip is complete it opens the main list; if not, it opens the course
 * activity first and goes on to the main list from its result callback.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseSplashActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappUpdateService;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappActionDo;
import com.king.sysclearning.youxue.yxapp.youxueapp.ui.login.YouxueappLoginActivity;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.Permission;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class YouxueappLaunchActivity extends YxappBaseSplashActivity implements Runnable {

    /**
     * Created only in queryAppUpdate; kept so a return from the install-permission screen resumes
     * the download on the same service instance.
     */
    private YouxueappUpdateService launchUpdateService;

    @Override
    public int getUserLayoutId() {
        return R.layout.youxueapp_launch_activity_launch;
    }

    @Override
    public String getModuleName() {
        return "youxueapp";
    }

    @Override
    public void onViewCreateReady(Bundle savedInstanceState) {
        showContentView();
        initView();
        storagePermissonTask();//请求存储权限
    }

    private void initView() {
        SimpleDraweeView ivImg = (SimpleDraweeView) findViewById(R.id.iv_launch_img);
        ivImg.setBackgroundResource(R.drawable.youxueapp_launch_activity_launch);
    }

    /**
     * 版本更新
     */
    private void queryAppUpdate() {
        // A missing user or an empty user ID counts as not logged in, so leftover person info is
        // cleared before the update check.
        if (iUser() == null || moduleService().isEmpty(iUser().getUserID())) {//无法判断,清除个人信息
            PersonModuleService.getInstance().clearPersonInfo();
        }
        launchUpdateService = new YouxueappUpdateService(this);
        launchUpdateService.checkAppUpdate();
    }


    /**
     * 跳到下个页面
     */
    public void goToNextActivity() {
        startActivity();
    }

    /**
     * 启动主页面 || 登录页面
     */
    private void startActivity() {
        // The activity itself is the Runnable, so run() executes on the base handler's thread 600
        // ms later, not immediately.
        getHandler().postDelayed(this, 600);
    }

    /**
     * Uses the same logged-in test as queryAppUpdate; the login path finishes the splash so Back
     * does not return to it.
     */
    @Override
    public void run() {
        //判断用户是否登录,已登录则进入主页面,否则跳转登录
        if (iUser() == null || moduleService().isEmpty(iUser().getUserID())) {//跳到登录页
            Intent intent = new Intent(this, YouxueappLoginActivity.class);
            startActivity(intent);
            finish();
        } else {//调到主页面
            //升级书籍操作
            initBookUpdate();
        }
    }

    /**
     * The MD5 check runs only when a digital book is present; without one, doLoadBook runs
     * directly.
     */
    private void initBookUpdate() {
        //升级书籍出路
        if (iDigitalBooks() != null) {
            NetSuccessFailedListener successFailedListener = new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier netRecevier, String url, String t) {
                    try {
                        // The response must be JSON with an "MD5" key; bad JSON or a missing key
                        // throws, is caught, and falls into onFailed.
                        JSONObject jsonObject = new JSONObject(t);
                        String md5 = jsonObject.getString("MD5");
                        if (md5.equals(iDigitalBooks().getDownloadMd5())) {
                            doLoadBook();
                        } else {
                            //清理数据详情
                            CourseModuleService.getInstance().clearCourseInfo();
                            // On a mismatch the stale course info and digital book are reset
                            // first, so the following doLoadBook decides on the reset state rather
                            // than the old download.
                            CourseModuleService.getInstance().resetDigitalBook();
                            doLoadBook();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(netRecevier, url, t);
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier netRecevier, String url, String t) {
                    // A failed or unparsable response still continues the launch with the locally
                    // stored book state.
                    doLoadBook();
                }
            };
            YouxueappActionDo actionDo = new YouxueappActionDo();
            // Requests the latest info for the current book ID; the listener is attached before
            // the call so the callbacks are in place when the response arrives.
            actionDo.setListener(successFailedListener).getLargeModuleLatestInfo("51", iDigitalBooks().getBookID(), false);
        } else {
            doLoadBook();
        }
    }

    /**
     * The main list opens directly only when a book exists and isZipOver confirms its zip for that
     * book ID and stored MD5; every other case goes through the course activity.
     */
    private void doLoadBook() {
        //书籍下载操作
        if (iDigitalBooks() != null && CourseModuleService.getInstance().isZipOver(iDigitalBooks().getBookID(), iDigitalBooks().getDownloadMd5())) {
            //书籍下载完成
            gotoAppMain();
        } else {
            //课程列表
            aRouter(new CylafenCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance()
                            .build("/course/CourseMainActivity")
                            .withBoolean("onBackPressEnable",false);
                }
            }, new CylafenCoreOnResult() {
                @Override
                public void onResult(String data) {
                    // The result data is ignored; any result from the course activity leads on to
                    // the main list.
                    gotoAppMain();
                }
            });
        }
    }

    /**
     * The splash is finished in onArrival, that is, after the router reports the main list
     * reached, not when navigation is merely requested.
     */
    private void gotoAppMain() {
        //主页面
        aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance()
                                .build("/xymainlist/XymainlistMainActivity")
                                .withString("module_resource_url", iDigitalBooks().getUnZipStorageSpace())
                                .withInt("select_start_index", 0)
                                .withInt("select_secondary_index", 0)
                                .withBoolean("isSdk", false)
                                .withBoolean("Access", true);
                    }
                },
                new SimpleNavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning from the system settings screen reruns the permission request, so a user who
        // enabled storage there continues the launch.
        super.onActivityResult(requestCode, resultCode, data);
        // RC_APPLY_INSTALL_PERM resumes the download only if the update service exists. It is
        // created only after storage permission is granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //权限设置页返回
            storagePermissonTask();
        } else if (requestCode == Permission.RC_APPLY_INSTALL_PERM && launchUpdateService != null) {
            //更新app页面返回
            launchUpdateService.goToDownloadApk();
        }
    }

    @Override
    public void doAfterRequestStoragePerm() {
        // The only caller of queryAppUpdate, so the update service exists only after storage
        // permission succeeds.
        super.doAfterRequestStoragePerm();
        queryAppUpdate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // When some permission is permanently denied, only the base handling runs and the activity
        // stays open; otherwise a toast names the denied permissions and the splash closes.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String tips = "没有请求到" + Permission.getPermNames(rootActivity, perms) + "权限，会影响app正常使用";
            ToastUtil.ToastString(rootActivity, tips);
            finish();
        }
    }
}
