/*
 * Logs a user in and records the result in the shared person user entity. A caller builds it with
 * a context, account and password, optionally sets a listener and dialog flag, then calls
 * doAutoLogin. That method checks the input, builds a JSON body with device details, and waits for
 * the IP lookup callback before posting to the login endpoint. On success the stored person info
 * is cleared and refilled from the response, then the listener is told; every failure path
 * dismisses the dialog and reports through the listener's onFailed. Static helpers finish open
 * activities either apart from or only on the login page.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.logic;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.yxapp.youxueapp.YouxueappPlatformApplication;
import com.king.sysclearning.youxue.yxapp.youxueapp.entity.YouxueappUserNetEntity;
import com.king.sysclearning.youxue.yxapp.youxueapp.net.YouxueappActionDo;
import com.king.sysclearning.youxue.yxapp.youxueapp.ui.login.YouxueappLoginActivity;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.MachineManager;

/**
 * 用于自动登录或者手动登录
 */
public class AppLoginAutoService {

    public static final int REQUEST_POST_SUCCESS = 0x100001; // 网络请求成功

    private static final String TAG = "AppLoginAutoService";

    String et_username;
    String et_psw;
    String url;
    /**
     * doAutoLogin forces this off when the context is not an Activity, so the loading dialog is
     * only shown over an Activity.
     */
    boolean shouldShowDialog = false;

    /**
     * May stay null; every callback checks it before use.
     */
    NetSuccessFailedListener listener;
    LoadingInterface dialogLoading = new DefaultDialogLoading();

    Context context;

    //登录类型 默认0：账号和密码，1：手机号和验证码
    int loginType = 0;
    /**
     * Phone and MessageCode are sent only when loginType is 1.
     */
    String Phone;
    String MessageCode;

    /**
     * Cached singleton whose iUser() entity is overwritten on a successful login.
     */
    YouxueappModuleService mModuleService;

    /**
     * Sets the endpoint path and selects account-and-password login.
     */
    public AppLoginAutoService(Context context, String username, String psw) {
        this.context = context;
        this.et_username = username;
        this.et_psw = psw;
        url = "/api/YxAccount/FZAppLogin";
        loginType = 0;
        mModuleService = YouxueappModuleService.getInstance();
    }

    /**
     * Returns this for chaining; it must be called before doAutoLogin, since the flag is read
     * there and again in the callbacks.
     */
    public AppLoginAutoService setShouldShowDialog(boolean shouldShowDialog) {
        this.shouldShowDialog = shouldShowDialog;
        return this;
    }

    public void doAutoLogin() {
        if (!(context instanceof Activity)) {
            shouldShowDialog = false;
        }

        //判断参数是否合法
        if (loginType == 0) {
            // Empty, null or the literal text "null" all fail; for example a username of "null"
            // sends no request and the listener gets onFailed with the error message.
            if (et_username == null || et_psw == null || "".equals(et_username) || "".equals(et_psw) || "null".equals(et_username) || "null".equals(et_psw)) {
                doError("账号和密码不正确");
                return;
            }
        } else {
            doError("登录类型不正确");
        }


        if (shouldShowDialog) {
            dialogLoading.showDialog(context, "正在登录中，请稍候...");
        }

        // Final so the IP callbacks can still add IPAddress to it.
        final JsonObject data = new JsonObject();

        if (loginType == 0) {
            //密码登陆
            data.addProperty("UserName", et_username);
            data.addProperty("PassWord", et_psw);
        } else if (loginType == 1) {
            //手机号和验证码登录
            data.addProperty("Phone", Phone);
            data.addProperty("MessageCode", MessageCode);
            data.addProperty("AppId", YouxueappModuleService.getInstance().moduleService().getAppId());
        }

        // These three values are fixed literals and are sent for both login types.
        data.addProperty("MachineCode", "1234455");
        data.addProperty("MachineModel", "Android");
        data.addProperty("IsEnableOss", 1);
        MachineManager manager = new MachineManager(context);
        data.addProperty("EquipmentID", manager.getDeviceId());
        data.addProperty("DeviceType", manager.getModel());

        // The callback is set before getIp is called; both branches send the request, with an
        // empty IPAddress when the lookup fails, so the post waits on the lookup.
        manager.setGetIpCallback(new MachineManager.GetIpCallback() {
            @Override
            public void onSuccess(String ip) {
                data.addProperty("IPAddress", ip);

                doLoginRequest(data);
            }

            @Override
            public void onFailed() {
                data.addProperty("IPAddress", "");

                doLoginRequest(data);
            }
        }).getIp();
    }

    /**
     * Posts the body to url, parses the reply into YouxueappUserNetEntity and copies it into the
     * shared user entity before the listener is told.
     */
    private void doLoginRequest(JsonObject data) {
        new YouxueappActionDo()
                .setListener(new NetSuccessFailedListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(AbstractNetRecevier recevier,
                                          String url, String responseString) {

                        try {
                            YouxueappUserNetEntity userInfor = (YouxueappUserNetEntity) recevier
                                    .fromType(responseString);

                            // A null result skips the copy but still dismisses the dialog and
                            // reports success.
                            if (userInfor != null) {
                                // 编辑登录账号
                                clearUserInfo();
                                // Stored person info is cleared before these writes, so the entity
                                // holds only values from this response.
                                PersonUserEntity mCoreUser = mModuleService
                                        .iUser();
                                mCoreUser.setClassCode(userInfor.getClassNum());
                                mCoreUser.setSchoolID(userInfor.getSchoolID());

                                //必须要先判断登录类型
                                if (loginType == 0) {
                                    mCoreUser.setAccount(et_username);
                                    mCoreUser.setRecentLoginAcctount(et_username);
                                    mCoreUser.setPassword(et_psw);
                                } else {
                                    mCoreUser.setAccount(Phone);
                                    mCoreUser.setRecentLoginAcctount(et_username);
                                }

                                mCoreUser.setUserID(userInfor.getUserID());
                                mCoreUser.setTelePhone(userInfor.getTelePhone());
                                // Falls back to the nickname when the real name is null or empty;
                                // for example TrueName "" and NickName "Tom" store "Tom".
                                mCoreUser.setTrueName((userInfor.getTrueName() == null || "".equals(userInfor.getTrueName())) ? userInfor.getNickName() : userInfor.getTrueName());
                                mCoreUser.setUserImage(userInfor.getUserImage());
                                mCoreUser.setUserNum(userInfor.getUserNum());
                                mCoreUser.setUserType(userInfor.getUserType());
                                mCoreUser.setToken(userInfor.getToken());
                                mCoreUser.setNeedImproveSource(userInfor.getNeedImproveSource());
                            }
                            if (shouldShowDialog) {
                                dialogLoading.dismissDialog();
                            }

                            if (listener != null) {
                                // The listener gets a null receiver and the raw response, so it
                                // must parse the string itself or read the saved user entity.
                                listener.onSuccess(null, url, responseString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            doError("用户信息数据解析异常");
                        }
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier t, String url,
                                         String errorString) {
                        // Dismisses the dialog first, then passes the network error on unchanged.
                        if (shouldShowDialog) {
                            dialogLoading.dismissDialog();
                        }
                        if (listener != null) {
                            listener.onFailed(t, url, errorString);
                        }
                    }
                }).doAppLogin(url, data, false);
    }

    /**
     * Shared error path: it closes the dialog and calls onFailed with a null receiver, the
     * endpoint path and the message.
     */
    protected void doError(String value) {
        if (shouldShowDialog) {
            dialogLoading.dismissDialog();
        }
        if (listener != null) {
            listener.onFailed(null, url, value);
        }
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        PersonModuleService.getInstance().clearPersonInfo();
    }

    /**
     * 退出除登录页面以外的其他页面
     */
    public static void exitNoLogin() {
        // Goes through the application's exit list and finishes each live activity except the
        // login page; any exception is printed and swallowed.
        try {
            for (Activity temp : YouxueappPlatformApplication.getInstance()
                    .getExitList()) {
                if (temp != null && !temp.isFinishing()) {
                    // Compares exact classes, so a subclass of the login activity counts as
                    // another page and is finished.
                    if (!temp.getClass().equals(YouxueappLoginActivity.class)) {
                        temp.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录页面
     */
    public static void exitLoginPage() {
        // The mirror of exitNoLogin: it finishes only live instances of the login activity itself.
        try {
            for (Activity temp : YouxueappPlatformApplication.getInstance()
                    .getExitList()) {
                if (temp != null && !temp.isFinishing()) {
                    if (temp.getClass().equals(YouxueappLoginActivity.class)) {
                        temp.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppLoginAutoService setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

}
