/*
 * Decides whether the signed-in user may open the current digital book, and otherwise sends them
 * to the app's payment page. The public judgeCurrentCoursePermissions checks a static in-progress
 * flag and a per user-and-book five-minute timestamp map. When neither stops it, it shows a
 * loading dialog and after 800 ms calls the private overload, which asks the subclass-supplied
 * action object to verify the activation key. A successful reply is stored in shared preferences
 * under a user-and-book key, and hasPermissionsAccess reads that record back to compare device
 * counts. Finish paths clear the flag through resetJudgeProccess, which also stamps the
 * five-minute entry.
 */
package com.zalrino.english.youxue.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zalrino.english.youxue.support.activation.PayDownloadKey;
import com.zalrino.english.youxue.support.activation.PayEnAndDescryption;
import com.zalrino.english.youxue.support.activation.PayMessage;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.cylafen.kinsun.core.CylafenCoreOnAction;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Subclasses only supply the network action; the judgment state is static and shared by all
 * instances, and only the loading dialog belongs to one instance.
 */
public abstract class YouxuePermissionsController {
    /**
     * Called when the user may enter the course: after access is granted, or when the payment page
     * reports the state "false".
     */
    public interface CoursePermissionsResult {
        void onCombo();
    }
    /*****************************************服务相关********************************************************/

    private static final String DefaultUserPermissions = "PermissionsActionControllerUserPermissions";


    /**
     * Created by getSourceService on first use and reused afterwards.
     */
    private static CylafenCoreExtraService mExtraService;

    /**
     * True while a judgment runs; the public entry point returns at once while it is set, so
     * repeated taps start only one check.
     */
    private static boolean isJudgeProccess = false;

    /**
     * Maps the getOwnKey value (userID_bookID) to the millisecond time a judgment last finished
     * without granting access; entries younger than five minutes skip the server and go straight
     * to payment.
     */
    private static HashMap<String, Long> courseId = new HashMap<>();

    /**
     * Holds getOwnKey values whose verify request failed with error code 110 or 111, so
     * beforeLoadPermissions can show the device-limit toast instead of opening payment.
     */
    private static HashMap<String, Long> limitCountId = new HashMap<>();

    DefaultDialogLoading mLoading = new DefaultDialogLoading();

    public static String getModuleName() {
        return "YouXueEnglish";
    }

    /**
     * Builds the service with the module name on the first call and returns that same instance on
     * later calls.
     */
    public static CylafenCoreExtraService getSourceService() {
        if (mExtraService != null) {
            return mExtraService;
        }

        return mExtraService = new CylafenCoreExtraService(getModuleName());
    }

    /**
     * Supplies the network action used by loadUserPermissions, which replaces its listener before
     * each verify request.
     */
    protected abstract YouxuePermissionsActionDo getYouxueBaseActionDo();

    /**
     * 课程切换或者没有权限时候会导致重新判断权限
     *
     * @param moduleName     模块名
     * @param permissionsResult 切换课程后，是否直接进入权限允许范围内课程
     */
    public void judgeCurrentCoursePermissions(final String moduleName, final
    CoursePermissionsResult permissionsResult) {
        Log.e("HH", "isJudgeProccess = " + isJudgeProccess);
        // Guard against overlapping judgments; the flag is set before any other check.
        if (isJudgeProccess) {
            return;
        }
        isJudgeProccess = true;
        Activity currentActivity = getSourceService().moduleService().currentActivity();
        if (currentActivity == null) {
            return;
        }
        // 刚切换完之后不调用直接使用之前的权限判断方法类
        if (!beforeLoadPermissions(moduleName, permissionsResult)) {
            return;
        }

        showDialog();
        Handler handle = new Handler(Looper.getMainLooper());
        // After 800 ms the run method needs a current book, because the stored record and the map
        // keys are built from its ID.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getSourceService().iDigitalBooks() == null) {
                    overLoadJudgeProccess();
                    return;
                }
                // again is true here, so a load failure offers a retry dialog; the onCombo wrapper
                // also hides the loading dialog, since the granted path in the private overload
                // leaves it open.
                judgeCurrentCoursePermissions(moduleName, false, true, null, new CylafenCoreOnResult() {
                    @Override
                    public void onResult(String state) {
                        // A "false" state from the payment page sets currGlobalPayOhters and lets
                        // the user in; any other state clears it and loads permissions once more,
                        // without retry prompt or callbacks, so a fresh record is saved.
                        if ("false".equals(state)) {
                            if (permissionsResult != null) {
                                XymainlistConstant.currGlobalPayOhters = true;
                                permissionsResult.onCombo();
                            }
                        } else {
                            XymainlistConstant.currGlobalPayOhters = false;

                            judgeCurrentCoursePermissions(moduleName, false, false, null, null, null);
                        }
                    }
                }, new CoursePermissionsResult() {
                    @Override
                    public void onCombo() {
                        if (permissionsResult != null) {
                            permissionsResult.onCombo();
                        }
                        mLoading.hideDialog();
                    }
                });
            }
        }, 800);
    }

    /**
     * 判断前加载：同一用户和教材在五分钟内判断过时，不再重新加载权限，直接跳转到支付页面
     *
     * @return 需要继续加载权限时返回true
     */
    private boolean beforeLoadPermissions(final String moduleName, final CoursePermissionsResult perResult) {
        // Trace: with an entry stored at t and the clock at t+200000 ms, the difference is under
        // 300000, so the entry stays and the method opens payment without reloading; at t+300000
        // or later the entry is removed and true is returned.
        Long lastTime = courseId.get(getOwnKey());
        if (lastTime == null) {
            return true;
        }
        // 五分钟内不重复判断课程
        if (System.currentTimeMillis() - lastTime >= 1000 * 60 * 5) {
            // 大于五分钟
            courseId.remove(getOwnKey());
        }
        if (courseId.get(getOwnKey()) == null) {
            return true;
        }
        // Inside the window the flag is cleared and the dialog hidden; resetJudgeProccess keeps
        // the existing timestamp, so the window is not extended.
        overLoadJudgeProccess();
        // A recorded device-limit failure wins over payment for the rest of the window.
        if (limitCountId.containsKey(getOwnKey())) {
            // 超出限制
            toastShow("用户使用设备超出限制");
            return false;
        }

        goToAppPayy(moduleName, null, new CylafenCoreOnResult() {
            @Override
            public void onResult(String state) {
                if ("false".equals(state)) {
                    if (perResult != null) {
                        XymainlistConstant.currGlobalPayOhters = true;
                        perResult.onCombo();
                    }
                } else {
                    XymainlistConstant.currGlobalPayOhters = false;

                    judgeCurrentCoursePermissions(moduleName, false, false, null, null, null);
                }
            }
        });
        // false tells the caller not to load permissions.
        return false;
    }

    /**
     * 加载权限信息，失败时可弹出确认框重新加载
     *
     * @param moduleName     模块名
     * @param showDialog
     * @param again          失败时是否提示重新加载
     * @param handlerRunnable
     * @param resultRunnable
     */
    private void judgeCurrentCoursePermissions(final String moduleName, boolean showDialog, final boolean again, final SimpleNavigationCallback
            handlerRunnable, final CylafenCoreOnResult resultRunnable, final CoursePermissionsResult onCombo) {
        // Sets the flag itself because the retry dialog calls this overload directly, past the
        // public guard.
        isJudgeProccess = true;
        showDialog();
        loadUserPermissions(moduleName, showDialog, new CylafenCoreOnAction() {
            @Override
            public void onFailed(final String mess) {
                if (mess != null) {
                    toastShow(mess);
                } else {
                    toastShow("获取权限信息失败");
                }
                // Without again, failure just ends the judgment; overLoadJudgeProccess stamps the
                // five-minute entry, so a call within that time opens payment instead of loading
                // again.
                if (!again) {
                    overLoadJudgeProccess();
                    return;
                }
                // The flag is cleared before the dialog so a retry from it is not blocked; the
                // close button leaves everything as it is.
                overLoadJudgeProccess();
                MaterialDialog.showTwoButtonDialog("提示", "加载权限信息失败，是否重新加载", "关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 为了提供位置，点击关闭啥也不干就ok了
                    }
                }, "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        judgeCurrentCoursePermissions(mess, true, true, handlerRunnable, resultRunnable, onCombo);
                    }
                });
            }

            @Override
            public void onResult(String state) {
                // 如果有权限则直接进入，否则跳转到支付页面
                if (hasPermissionsAccess(getSourceService().iDigitalBooks().getBookID())) {
                    if (onCombo != null) {
                        onCombo.onCombo();
                    }
                    // Removing the entry means the next judgment after access is granted loads
                    // from the server again rather than jumping to payment.
                    resetJudgeProccessClearCourseId();
                } else {
                    // Without access the payment page opens with the caller's callbacks, and the
                    // finish step stamps the five-minute entry.
                    goToAppPayy(moduleName, handlerRunnable, resultRunnable);
                    overLoadJudgeProccess();
                }
            }
        });
    }

    /**
     * Messages of up to 19 characters show whole; longer ones are cut to the first 18, so a
     * 25-character message shows characters 0 to 17.
     */
    private void toastShow(String mess) {
        if (mess.length() <= 19) {
            ToastUtil.toastShow(mess);
            return;
        }
        ToastUtil.toastShow(mess.substring(0, 18));
    }

    private void showDialog() {
        Activity currentActivity = getSourceService().moduleService().currentActivity();
        // The dialog needs an activity to attach to; with none, nothing is shown.
        if (currentActivity != null) {
            mLoading.showDialog(currentActivity, "请稍候");
        }
    }

    private void hideDialog() {
        mLoading.hideDialog();
    }

    /**
     * Shared finish step: clear the flag, stamp the five-minute entry when a book is present, and
     * hide the dialog.
     */
    private void overLoadJudgeProccess() {
        resetJudgeProccess();
        hideDialog();
    }

    /**
     * 根据课程ID判断，如果该课程没有返回="" null默认返回false
     *
     * @return 如果有权限则返回true，否则则出现“去激活”按钮
     */
    public boolean hasPermissionsAccess(String courseId) {

        CylafenCoreExtraService extra = getSourceService();

        // Without a user, or with an empty user ID, access is denied before any stored record is
        // read.
        if (extra.iUser() != null) {
            if (extra.moduleService().isEmpty(extra.iUser().getUserID())) {
                return false;
            }
        } else {
            return false;
        }
        // 判断权限可用设备数，key按用户和教材区分
        return accessModuleAccessDesc(courseId);
    }

    private boolean accessModuleAccessDesc(String courseId) {
        if (courseId == null) {
            return false;
        }
        CylafenCoreExtraService extra = getSourceService();

        // For user u1 and book b7 the key is u1_b7_PermissionsActionControllerUserPermissions, the
        // same one loadUserPermissions writes.
        String userPermissions = extra.iUser().getUserID() + "_" + courseId + "_" + DefaultUserPermissions;
        String userPermission = extra.iStorage().sharePreGet(userPermissions);
        if (extra.moduleService().isEmpty(userPermission)) {
            return false;
        }

        // Access holds while DeviceCount does not exceed TotalDeviceCount: total 3 and used 3 give
        // 0 and true, used 4 gives -1 and false.
        PayMessage message = new Gson().fromJson(userPermission, PayMessage.class);
        int DeviceCount = Integer.valueOf(message.DeviceCount);
        int TotalDeviceCount = Integer.valueOf(message.TotalDeviceCount);

        int nums = TotalDeviceCount - DeviceCount;
        if (nums < 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Verifies the activation key for the current user and book; a reply ends in onResult with the
     * stored text, or in onFailed, with every callback delivered on the main thread.
     */
    public void loadUserPermissions(String moduleName, boolean showDialog, final CylafenCoreOnAction onResult) {
        CylafenCoreExtraService extra = getSourceService();

        // No request is sent without a user ID.
        if (extra.iUser() == null || extra.moduleService().isEmpty(extra.iUser().getUserID())) {
            onResult.onFailed("没有用户信息");
            return;
        }
        YouxuePermissionsActionDo mActionDo = getYouxueBaseActionDo();

        // The listener is set on each call before the request, so the reply reaches the callbacks
        // of the most recent call.
        mActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String mess) {
                // Runs on an io thread; failures inside call onFailed, which moves its work back
                // to the main thread.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        if (!abstractNetRecevier.Success) {
                            onFailed(abstractNetRecevier, url, abstractNetRecevier.ErrorMsg);
                            e.onComplete();
                            return;
                        }
                        PayDownloadKey writer = (PayDownloadKey) abstractNetRecevier.fromType(mess);

                        // A null result from decrypting the response object counts as failure;
                        // only its presence is checked here.
                        JSONObject key = new PayEnAndDescryption().handleEncryptMessage(writer, abstractNetRecevier.getObj() + "");
                        if (key == null) {
                            // 获取不到激活信息
                            onFailed(abstractNetRecevier, url, "无法正确获取激活信息");
                            e.onComplete();
                            return;
                        }
                        try {
                            CylafenCoreExtraService extra = getSourceService();

                            String UserID = extra.iUser().getUserID();
                            String CourseID = getSourceService().iDigitalBooks().getBookID();

                            // The stored record is the text carried in the receiver's ErrorMsg
                            // field; an empty one is a failure.
                            String userPermissions = abstractNetRecevier.ErrorMsg;
                            if (userPermissions == null || "".equals(userPermissions)) {
                                onFailed(abstractNetRecevier, url, "无法正确获取激活次数");
                                e.onComplete();
                                return;
                            }
                            // 按用户和教材保存权限信息
                            String userPermissionss = UserID + "_" + CourseID + "_" + DefaultUserPermissions;

                            // Saved under the user-and-book key so accessModuleAccessDesc can read
                            // it back.
                            extra.iStorage().sharePreSave(userPermissionss, userPermissions);
                            e.onNext(userPermissions);
                            e.onComplete();


                        } catch (Exception ee) {
                            onFailed(abstractNetRecevier, url, "激活码信息解析异常");
                            e.onComplete();
                            return;
                        }

                    }

                }).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the main thread and forwards the stored text; paths that only
                        // complete the stream never reach it.
                        onResult.onResult(s);
                    }
                });

            }

            @Override
            public void onFailed(final AbstractNetRecevier recevier, String url, final String mess) {
                // Subscribed on the main thread so toasts and callbacks run there even when called
                // from the io worker.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // With an error code, 110 and 111 record the device limit and finish, so a
                        // call within five minutes shows the limit toast; other codes go to
                        // onResult so the caller checks whatever record is stored. Without a code
                        // the failure goes to onFailed.
                        if (recevier.ErrorCode != null) {
                            toastShow(mess);
                            // 110、111：设备数超出限制
                            if (recevier.ErrorCode.equals("110") || recevier.ErrorCode.equals("111")) {
                                limitCountId.put(getOwnKey(), System.currentTimeMillis());
                                overLoadJudgeProccess();
                            } else {
                                onResult.onResult(mess);
                            }
                        } else {
                            onResult.onFailed(mess);
                        }
                        e.onComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        });
        // Sends the request; showDialog is passed through to the action.
        mActionDo.doUseVerifyCourseActivateKey(showDialog);
    }

    private static String getOwnKey() {
        CylafenCoreUser user = getSourceService().iUser();
        String uid = "";
        if (user != null) {
            uid = getSourceService().iUser().getUserID();
        }
        String courseId = "";
        if (user != null && getSourceService().iDigitalBooks() != null) {
            courseId = getSourceService().iDigitalBooks().getBookID();
        }

        // User u1 with book b7 gives u1_b7; with no user both parts are empty and the key is a
        // single underscore.
        return uid + "_" + courseId;
    }

    public void goToAppPayy(String moduleName, SimpleNavigationCallback mSimpleNavigationCallback, CylafenCoreOnResult onResult) {
        String moduleID = XymainlistConstant.currGlobalModuleID;
        String moduleNamee = XymainlistConstant.currGlobalModuleName;
        // The payment page gets this module's name plus the module ID and name held globally in
        // XymainlistConstant.
        getSourceService().iAppAction().goToAppPay(getModuleName(), mSimpleNavigationCallback, onResult, moduleID, moduleNamee);
    }

    private static void resetJudgeProccess() {
        isJudgeProccess = false;
        if (getSourceService().iDigitalBooks() == null) {
            return;
        }
        // Stamps only when no entry exists, so the five-minute window counts from the first
        // unfinished judgment.
        if (courseId.get(getOwnKey()) == null) {
            courseId.put(getOwnKey(), System.currentTimeMillis());
        }
    }

    private static void resetJudgeProccessClearCourseId() {
        resetJudgeProccess();
        if (getSourceService().iDigitalBooks() == null) {
            return;
        }
        // Drops the window for this user and book, so the next judgment goes to the server.
        courseId.remove(getOwnKey());
    }
}
