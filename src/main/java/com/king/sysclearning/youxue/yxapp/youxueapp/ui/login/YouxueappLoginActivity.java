/*
 * The login screen runs in this order. onViewCreated asks for the phone-state permission,
 * optionally closes other pages, and fills in the last account. onRestart fills in a new account
 * if registration or password reset changed it. The login button starts an AppLoginAutoService
 * request. On success, hasOtherPages decides whether to return a result to a caller or go back to
 * the launch page. recentAccount is the only state kept between these steps.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarNoActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappLaunchActivity;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappPlatformApplication;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.AppLoginAutoService;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappConstant;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.Permission;

/**
 * 登录页：手机号 + 密码登录，另有找回密码、注册和用户协议入口。
 * 启动页（未登录）、退出登录（exitOtherPager=true，先关闭其他页面）和路由 "/SysYouXue/AppLogin" 都会打开它。
 * 登录成功后：若下面还有其他页面，回传结果（aRouterResultOk）并关闭登录页；
 * 否则回到启动页，由它继续：书本检查 → 课程列表或主列表。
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
        // The permission request is not waited on, so setup continues whether or not it is
        // granted.
        Permission.requestPermisson(this, "android.permission.READ_PHONE_STATE");

        // 退出登录后进入：关闭除登录页以外的其他页面
        if (getIntent().getBooleanExtra("exitOtherPager", false)) {
            // Other pages are closed before the account is filled in, so the login page becomes
            // the only page left.
            AppLoginAutoService.exitNoLogin();
        }

        // The account is kept so onRestart can tell whether a different one was saved while
        // another page was open.
        recentAccount = iUser().getRecentLoginAcctount();
        HelperUtil.initSetText(et_username, recentAccount);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 注册或重置密码成功后会记下该账号，回到登录页时填入
        String account = iUser().getRecentLoginAcctount();
        // A null account leaves the fields alone, and an unchanged account keeps any typed
        // password. For example, if the recent account was "13800000000" and registration saved
        // "13911111111", the username is replaced and the old password is cleared.
        if (account != null && !account.equals(recentAccount)) {
            recentAccount = account;
            HelperUtil.initSetText(et_username, account);
            et_psw.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the @Onclick fields, so a click from any other
        // view does nothing.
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
        // The untrimmed text is passed on, while doLogin trims it.
        intent.putExtra("username", et_username.getText().toString());
        startActivity(intent);
    }

    /**
     * 账号密码登录，成功时 AppLoginAutoService 已保存用户信息
     */
    private void doLogin() {
        // The username is trimmed but the password is not, so spaces in a password are kept.
        String username = et_username.getText().toString().trim();
        String password = et_psw.getText().toString();
        // The listener is attached before doAutoLogin starts the request, with a progress dialog
        // shown meanwhile.
        new AppLoginAutoService(this, username, password)
                .setShouldShowDialog(true)
                .setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                        onLoginSuccess();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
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
            // 启动页或退出登录后进入：回到启动页，由它继续（此时已有用户：检查书本，再进入课程或主页）
            startActivity(new Intent(this, YouxueappLaunchActivity.class));
            // The login page is finished so that pressing back from the launch page does not
            // return to it.
            finish();
        }
    }

    /**
     * 除登录页外是否还有未关闭的页面
     */
    private boolean hasOtherPages() {
        // Null or finishing entries are skipped, and the class check is exact, so a subclass of
        // this page counts as another page. The first match returns true.
        for (Activity temp : YouxueappPlatformApplication.getInstance().getExitList()) {
            if (temp != null && !temp.isFinishing() && !temp.getClass().equals(YouxueappLoginActivity.class)) {
                return true;
            }
        }
        return false;
    }
}
