package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarNoActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappPlatformApplication;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.AppLoginAutoService;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappActionDo;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappConstant;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.Permission;

import org.json.JSONObject;

/**
 * 登录页：手机号 + 密码登录，另有找回密码、注册和用户协议入口。
 * 启动页（未登录）、退出登录（exitOtherPager=true，先关闭其他页面）和路由 "/SysYouXue/AppLogin" 都会打开它。
 * 登录成功后：若下面还有其他页面，回传结果（aRouterResultOk）并关闭登录页；
 * 否则像启动页一样继续：书本检查 → 课程列表或主列表。
 */
@Route(path = "/SysYouXue/AppLogin")
public class YouxueappLoginActivity extends YxappBaseBarNoActivity implements View.OnClickListener {

    private EditText et_username;
    private EditText et_psw;
    @Onclick
    private Button btn_login;
    @Onclick
    private TextView tv_getBack_psw;
    @Onclick
    private TextView tv_register;
    @Onclick
    private TextView tv_tips;

    /**
     * 最近一次填入的账号，注册/找回密码返回后据此判断是否换成新账号
     */
    private String recentAccount;

    @Override
    public int getUserLayoutId() {
        return R.layout.youxueapp_login_activity;
    }

    @Override
    public String getModuleName() {
        return YouxueappConstant.MODULE_NAME;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        Permission.requestPermisson(this, "android.permission.READ_PHONE_STATE");

        // 退出登录后进入：关闭除登录页以外的其他页面
        if (getIntent().getBooleanExtra("exitOtherPager", false)) {
            AppLoginAutoService.exitNoLogin();
        }

        recentAccount = iUser().getRecentLoginAcctount();
        HelperUtil.initSetText(et_username, recentAccount);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 注册或重置密码成功后会记下该账号，回到登录页时填入
        String account = iUser().getRecentLoginAcctount();
        if (account != null && !account.equals(recentAccount)) {
            recentAccount = account;
            HelperUtil.initSetText(et_username, account);
            et_psw.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_login) {
            doLogin();
        } else if (v == tv_register) {
            goToPage(YouxueappRegisterActivity.class);
        } else if (v == tv_getBack_psw) {
            goToPage(YouxueappPasswordActivity.class);
        } else if (v == tv_tips) {
            startActivity(new Intent(this, YouxueappAgreementActivity.class));
        }
    }

    /**
     * 注册/找回密码页会用 "username" 预填手机号
     */
    private void goToPage(Class<?> page) {
        Intent intent = new Intent(this, page);
        intent.putExtra("username", et_username.getText().toString());
        startActivity(intent);
    }

    /**
     * 账号密码登录，成功时 AppLoginAutoService 已保存用户信息
     */
    private void doLogin() {
        String username = et_username.getText().toString().trim();
        String password = et_psw.getText().toString();
        new AppLoginAutoService(this, username, password)
                .setShouldShowDialog(true)
                .setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                        onLoginSuccess();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .doAutoLogin();
    }

    private void onLoginSuccess() {
        if (hasOtherPages()) {
            // 从其他页面跳来：回传结果给调用方，关闭登录页
            aRouterResultOk("true");
            AppLoginAutoService.exitLoginPage();
        } else {
            // 启动页或退出登录后进入：按启动页的流程继续
            initBookUpdate();
        }
    }

    /**
     * 除登录页外是否还有未关闭的页面
     */
    private boolean hasOtherPages() {
        for (Activity temp : YouxueappPlatformApplication.getInstance().getExitList()) {
            if (temp != null && !temp.isFinishing() && !temp.getClass().equals(YouxueappLoginActivity.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 书本 MD5 与服务器不一致时清除课程信息并重置书本，任何结果都继续 doLoadBook
     */
    private void initBookUpdate() {
        if (iDigitalBooks() != null) {
            new YouxueappActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier netRecevier, String url, String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String md5 = jsonObject.getString("MD5");
                        if (!md5.equals(iDigitalBooks().getDownloadMd5())) {
                            CourseModuleService.getInstance().clearCourseInfo();
                            CourseModuleService.getInstance().resetDigitalBook();
                        }
                        doLoadBook();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(netRecevier, url, t);
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier netRecevier, String url, String t) {
                    doLoadBook();
                }
            }).getLargeModuleLatestInfo("51", iDigitalBooks().getBookID(), false);
        } else {
            doLoadBook();
        }
    }

    /**
     * 书本下载完成进入主列表，否则先进课程列表（不可返回），选好后进入主列表
     */
    private void doLoadBook() {
        if (iDigitalBooks() != null && CourseModuleService.getInstance().isZipOver(iDigitalBooks().getBookID(), iDigitalBooks().getDownloadMd5())) {
            gotoAppMain();
        } else {
            aRouter(new CylafenCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance()
                            .build("/course/CourseMainActivity")
                            .withBoolean("onBackPressEnable", false);
                }
            }, new CylafenCoreOnResult() {
                @Override
                public void onResult(String data) {
                    gotoAppMain();
                }
            });
        }
    }

    /**
     * 到达主列表后关闭登录页
     */
    private void gotoAppMain() {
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
                        AppLoginAutoService.exitLoginPage();
                    }
                });
    }
}
