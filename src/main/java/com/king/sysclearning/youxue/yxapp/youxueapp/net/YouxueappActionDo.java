/*
 * Sends the module's POST requests (version check, book info, login, SMS code, registration,
 * password reset) through TestNetRecevier and routes each result back through this object's
 * onSuccess/onFailed to one stored listener. Each request method builds a JSON body, usually sets
 * the TypeToken type the receiver parses the data into, and calls run(). It returns without
 * sending when currentActivity is null. Every receiver gets this object as its listener, so
 * setListener must be called before a request method or the results are dropped. Addresses come
 * from getDefaultModuleAddress, which prefers YouxueappConstant over the inherited
 * ModuleIPAddress.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.youxue.yxapp.youxueapp.entity.YouxueappUserNetEntity;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleService;
import com.king.sysclearning.youxue.yxapp.youxueapp.logic.YouxueappModuleUtils;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.CylafenCoreActionDo;

import java.lang.reflect.Type;

public class YouxueappActionDo extends CylafenCoreActionDo {

	/**
	 * Read once when the object is constructed. If it is null then, every request method returns
	 * without sending; otherwise it is the context each receiver is built with.
	 */
	protected Activity currentActivity = moduleService().currentActivity();
	
    /**
     * 模块后台Web服务地址
     */
    @Override
    public String getDefaultModuleAddress() {
        String ip = YouxueappConstant.MODULE_IP_ADRESS;
        return ip.startsWith("http://") ? ip : (ModuleIPAddress);
    }

    /**
     * 模块激活地址
     */
    public String getDefaultActivateAddress() {
        String ip = YouxueappConstant.ACTIVATE_IP_ADRESS;
        // Same prefix rule as getDefaultModuleAddress, but the fallback comes from
        // YouxueappModuleService.
        return ip.startsWith("http://") ? ip : (YouxueappModuleService.getInstance().getActivateIpInfo());
    }

    /**
     * 获取版本更新
     *
     * @param dialog
     */
    public void doGetNewVersions(boolean dialog) {
		if (currentActivity == null) {
			return;
		}
        // The request path is appended to the base address; the body carries the app id and the
        // installed version from YouxueappModuleUtils.getVersion.
        TestNetEntity netEntity = new TestNetEntity("获取版本更新", getDefaultModuleAddress() + "/api/YxApplicationVersion/GetNewVersions", "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", moduleService().getAppId());
        data.addProperty("VersionNumber", YouxueappModuleUtils.getVersion(currentActivity));
        netEntity.setData(data);
        // The anonymous TypeToken subclass captures String as the type the response data is parsed
        // into.
        Type type = new TypeToken<String>() {
        }.getType();
        netEntity.setType(type);
        // getDataNothing is overridden so a response without data reaches the listener as a
        // success with the body "{}". The chained setters' result is cast back to TestNetRecevier
        // before run().
        TestNetRecevier recevier = (TestNetRecevier) new TestNetRecevier(currentActivity, netEntity) {
            @Override
            protected void getDataNothing(String msg) {
                YouxueappActionDo.this.onSuccess(this, getUrl(), "{}");
            }

        }.setMonitor(false, "app/youxueapp/GetNewVersions.json")
                .setShowDialog(dialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this);
        // Starts the request; outcomes arrive at onSuccess or onFailed below because
        // setListener(this) ends the chain.
        recevier.run();
    }
    /**
     * 智课 获取书本的最新下载地址 ，用于判断书本是否存在更新
     *
     * @param ModuleID
     * @param CourseID
     * @param dialog
     */
    public void getLargeModuleLatestInfo(String ModuleID, String CourseID , boolean  dialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("获取书本的最新下载地址，用于判断书本是否存在更新", getDefaultModuleAddress() + "/api/YxCourse/GetExerciseBookInfo", "post");
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID", ModuleID);
        data.addProperty("CourseID",CourseID);
        newEntity.setData(data);
        // Unlike the other requests, no result type is set, getDataNothing is not overridden, and
        // setDataWrap(true) is applied to a plain receiver.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
        boo.setShowDialog(dialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setDataWrap(true);
        boo.setListener(this);
        boo.run();
    }
    /**
     * 登录
     */
    public  void doAppLogin(String url ,JsonObject data,boolean dialog){
        if (currentActivity == null) {
            return;
        }
        // url is a path appended to the base address, the caller's data is sent as given, and the
        // result is parsed as YouxueappUserNetEntity.
        TestNetEntity netEntity = new TestNetEntity("登录", getDefaultModuleAddress() + url, "post");
        netEntity.setData(data);
        Type type = new TypeToken<YouxueappUserNetEntity>() {
        }.getType();
        netEntity.setType(type);
        TestNetRecevier recevier = (TestNetRecevier) new TestNetRecevier(currentActivity, netEntity) {
            @Override
            protected void getDataNothing(String msg) {
                YouxueappActionDo.this.onSuccess(this, getUrl(), "{}");
            }

        }.setMonitor(false, "app/youxueapp/AppLogin.json")
                .setShowDialog(dialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this);
        recevier.run();
    }

    /**
     * 发送短信
     */
    public void doSendShortMessages(String beforeNum){
        if (currentActivity == null) {
            return;
        }
        // Sends the phone number with Type 0. The loading dialog is always shown here, unlike the
        // methods that take a dialog flag.
        TestNetEntity netEntity = new TestNetEntity("发送短信验证码", getDefaultModuleAddress() + "/api/YxAccount/FzSendMessages", "post");
        JsonObject data = new JsonObject();
        data.addProperty("TelePhone", beforeNum);
        data.addProperty("Type", 0);

        netEntity.setData(data);
        Type type = new TypeToken<String>() {
        }.getType();
        netEntity.setType(type);
        TestNetRecevier recevier = (TestNetRecevier) new TestNetRecevier(currentActivity, netEntity) {
            @Override
            protected void getDataNothing(String msg) {
                YouxueappActionDo.this.onSuccess(this, getUrl(), "{}");
            }
        }.setMonitor(false, "app/youxueapp/SendShortMessages.json")
                .setShowDialog(true)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this);
        recevier.run();
    }
    /**
     * 用户注册
     */
    public void doAppRegister(String UserName, String PassWord, String MessageCode){
        if (currentActivity == null) {
            return;
        }
        // The body holds the account, password and SMS code from the caller plus fixed machine
        // fields.
        TestNetEntity netEntity = new TestNetEntity("发送短信验证码", getDefaultModuleAddress() + "/api/YxAccount/FZAppRegister", "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserName", UserName);
        data.addProperty("PassWord", PassWord);
        data.addProperty("MessageCode", MessageCode);
        data.addProperty("MachineCode", "1234455");
        data.addProperty("MachineModel", "Android");

        netEntity.setData(data);
        Type type = new TypeToken<String>() {
        }.getType();
        netEntity.setType(type);
        TestNetRecevier recevier = (TestNetRecevier) new TestNetRecevier(currentActivity, netEntity) {
            @Override
            protected void getDataNothing(String msg) {
                YouxueappActionDo.this.onSuccess(this, getUrl(), "{}");
            }
        }.setMonitor(false, "app/youxueapp/SendShortMessages.json")
                .setShowDialog(true)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this);
        recevier.run();
    }
    /**
     * 忘记密码
     */
    public void doAppResetPassWord(String UserName, String PassWord, String MessageCode){
        if (currentActivity == null) {
            return;
        }
        TestNetEntity netEntity = new TestNetEntity("重置用户密码", getDefaultModuleAddress() + "/api/YxAccount/FZAppResetPassWord", "post");
        JsonObject data = new JsonObject();
        // The UserName parameter is sent under the TelePhone key, so callers pass the phone
        // number.
        data.addProperty("TelePhone", UserName);
        data.addProperty("PassWord", PassWord);
        data.addProperty("MessageCode", MessageCode);
        data.addProperty("MachineCode", "1234455");
        data.addProperty("MachineModel", "Android");

        netEntity.setData(data);
        Type type = new TypeToken<String>() {
        }.getType();
        netEntity.setType(type);
        TestNetRecevier recevier = (TestNetRecevier) new TestNetRecevier(currentActivity, netEntity) {
            @Override
            protected void getDataNothing(String msg) {
                YouxueappActionDo.this.onSuccess(this, getUrl(), "{}");
            }
        }.setMonitor(false, "app/youxueapp/AppResetPassWord.json")
                .setShowDialog(true)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this);
        recevier.run();
    }


    @Override
    public String getModuleName() {
        return YouxueappConstant.MODULE_NAME;
    }

    /**
     * 设置回调
     *
     * @param listener
     * @return
     */
    @Override
    public YouxueappActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so a caller can chain new YouxueappActionDo().setListener(...).doX(...)
        // with the listener in place before the request starts.
        this.listener = listener;
        return this;
    }

    /**
     * 设置回调
     */
    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // Forwards the receiver's success; with no listener set, the result is silently dropped.
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, msg);
        } else {
            return;
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // Same forwarding for failures, also dropped when no listener is set.
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, msg);
        }
    }


}
