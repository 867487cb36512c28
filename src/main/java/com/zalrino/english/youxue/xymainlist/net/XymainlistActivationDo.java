/*
 * Sends the course-activation check to the activation server. Both request methods build the same
 * encrypted payload. PayEnAndDescryption produces an encrypted Key, plus an Info string built from
 * a sign time, the user, an activity and the course. The receiver is handed that same instance's
 * private key string before it runs. Responses are parsed as PayDownloadKey without JSON
 * unwrapping, and the listener given to setListener receives them.
 */
package com.zalrino.english.youxue.xymainlist.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.support.YouxuePermissionsActionDo;
import com.zalrino.english.youxue.support.activation.PayDownloadKey;
import com.zalrino.english.youxue.support.activation.PayEnAndDescryption;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalrino.english.youxue.xymainlist.net.XymainlistConstant.*;

/**
 * 激活信息
 */
public class XymainlistActivationDo extends YouxuePermissionsActionDo {

    /**
     * Captured once at construction; doUseVerifyCourseActivateKey returns without a request when
     * it is null.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    public XymainlistActivationDo() { super(); }
    public String getDefaultActivateAddress() {
        //激活地址
        return Activate_IP_ADRESS.startsWith("http://") ? Activate_IP_ADRESS : XymainlistModuleService.getInstance().getActivateIpInfo();
    }
    @Override
    public String getDefaultModuleAddress() {
        return MODULE_IP_ADRESS.startsWith("http://") ? MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    protected NetSuccessFailedListener listener;

    @Override
    public XymainlistActivationDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    public void doUseVerifyCourseActivateKeyCanFree(boolean dialog,Activity mcontext,boolean isfree){
        String userId = iUser().getUserID();
        String courseId = iDigitalBooks().getBookID();
        // Without a user or a course no request is made, and the listener gets no callback.
        if(userId==null) return;
        if(courseId==null) return;

        //创建网络请求，
        TestNetEntity entity =
                new TestNetEntity("免费获得课程激活解密秘钥",
                        getDefaultActivateAddress()+ UseVerifyCourseActivateKey, "post");
        PayEnAndDescryption enAndDescryptionUtlis=new PayEnAndDescryption();
        // Key, Info and the private key string handed to the receiver all come from this one
        // instance.
        String strkey=enAndDescryptionUtlis.getEncryptMessageByPublicKey();
        //根据工具类获得公钥
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
        // The sign time is the device's local time, to the second, on a 24-hour clock.
        String signTime = ""+df.format(new Date());

        // The caller's activity and isfree flag go into Info, while the receiver itself stays
        // bound to currentActivity.
        String strinfo = enAndDescryptionUtlis.getInfoUserInfoCanFree(signTime,userId,mcontext,courseId,isfree);
        //根据工具类获得Info
        JsonObject data = new JsonObject();
        data.addProperty("Key",strkey);
        data.addProperty("Info",strinfo);
        entity.setData(data);
        entity.setType(new TypeToken<PayDownloadKey>(){}.getType());
        //封装json数据
        TestNetRecevier recevier=new TestNetRecevier(currentActivity,entity){
            @Override
            protected void getDataNothing(String code) {
                // An empty data response is fed back through the success path as "{}", so the
                // listener sees success with an empty object.
                this.getDataSuccess("{}");
            }
        };
        recevier.setObj(enAndDescryptionUtlis.mPrivateKeyString);

        //完成网络请求，不进行json拆包
        recevier.setDataWrap(false);
        // When dialog is false, the receiver keeps its own dialog defaults.
        if(dialog) {//是否展示dialog
            recevier.setShowDialog(true);
            recevier.setLoadingDialog(new DefaultDialogLoading());
        }
        recevier.setListener(this).run();
    }

    @Override
    public void doUseVerifyCourseActivateKey(boolean dialog){
        if(currentActivity==null)return;

        String userId = iUser().getUserID();
        if(userId==null) return;
        String courseId = iDigitalBooks().getBookID();

        //创建网络请求，
        TestNetEntity entity =
                new TestNetEntity("查询用户开通的权限信息，如果存在在开通，并是次数减一",
                        getDefaultActivateAddress()+ UseVerifyCourseActivateKey, "post");
        PayEnAndDescryption enAndDescryptionUtlis=new PayEnAndDescryption();
        String strkey=enAndDescryptionUtlis.getEncryptMessageByPublicKey();
        //根据工具类获得公钥
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
        String signTime = ""+df.format(new Date());

        // Unlike the free variant, Info comes from getNewInfoUserInfo with currentActivity and a
        // fixed false flag.
        String strinfo = enAndDescryptionUtlis.getNewInfoUserInfo(signTime,userId,currentActivity,courseId,false);
        //根据工具类获得Info
        JsonObject data = new JsonObject();
        data.addProperty("Key",strkey);
        data.addProperty("Info",strinfo);
        entity.setData(data);
        entity.setType(new TypeToken<PayDownloadKey>(){}.getType());
        //封装json数据
        TestNetRecevier recevier=new TestNetRecevier(currentActivity,entity){
            @Override
            protected void getDataNothing(String code) {
                this.getDataSuccess("{}");
            }
        };
        //完成网络请求，不进行json拆包
        recevier.setDataWrap(false);
        if(dialog) {//是否展示dialog
            recevier.setShowDialog(true);
            recevier.setLoadingDialog(new DefaultDialogLoading());
        }
        recevier.setObj(enAndDescryptionUtlis.mPrivateKeyString);
        recevier.setListener(this).run();
    }
    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // With no listener set, the result is discarded.
        if( null != listener ) {
            listener.onSuccess(abstractNetRecevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        if( null != listener ) {
            listener.onFailed( abstractNetRecevier, url, msg );
        }
    }
}
