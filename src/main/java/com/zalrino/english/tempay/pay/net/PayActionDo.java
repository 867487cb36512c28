/*
 * Builds and sends the pay module's network requests (course list, combos, pay methods and
 * activation-key checks) and handles their replies. Each request method fills a TestNetEntity with
 * a URL from PayConstant and a JSON body, wraps it in a TestNetRecevier bound to rootActivity, and
 * registers this object as the listener, so replies come back to onSuccess and onFailed. If an
 * outside listener was set through setListener, both callbacks forward to it first. onSuccess then
 * stops, while onFailed still shows a toast. Without a listener, only the combo reply is acted on,
 * and it opens PayMainActivity.
 */
package com.zalrino.english.tempay.pay.net;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.tempay.pay.PayMainActivity;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.entity.PayOptionEntity;
import com.zalrino.english.tempay.pay.entity.PayOptionResult;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.logic.PayModuleService;
import com.zalrino.english.tempay.support.TempayBaseActionDo;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 描述:校园支付操作者，具体用来拆分处理业务逻辑
 */

public class PayActionDo extends TempayBaseActionDo {
    /**
     * Context for every receiver, toast and the activity launch in onSuccess; it is finished after
     * a usable combo reply.
     */
    Activity rootActivity;
    /**
     * Optional outside callback; when set, onSuccess hands every reply to it instead of doing its
     * own handling.
     */
    NetSuccessFailedListener listener;

    public PayActionDo(Activity rootActivity) {
        this.rootActivity = rootActivity;
    }

    @Override
    public String getDefaultModuleAddress() {
        String url = PayConstant.MODULE_IP_ADRESS;
        if (!PayConstant.MODULE_IP_ADRESS.startsWith("http://")) {
            url = ModuleIPAddress;
        }
        return url;
    }

    public String getDefaultActivateAddress() {
        String url = PayConstant.ACTIVATE_IP_ADRESS;
        if (!PayConstant.ACTIVATE_IP_ADRESS.startsWith("http://")) {
            // Same rule as the module address, but the fallback comes from PayModuleService's
            // activate address info.
            url = PayModuleService.getInstance().getActivateIpInfo();
        }
        return url;
    }

    @Override
    public String getModuleName() {
        return PayConstant.MODULE_NAME;
    }

    @Override
    public PayActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so setListener can be chained with a request method; the listener stays in
        // place for all later replies on this object.
        this.listener = listener;
        return this;
    }

    //班级选择框
    public void doGetCourseList(boolean showDialog, boolean allowActivation) {
        String appId = iDigitalBooks().getDigitalBookAppId();
        TestNetEntity object;
        String action;
        // allowActivation only switches the endpoint path; the label, body and reply type are the
        // same for both.
        if (allowActivation) {
            action = PayConstant.Yx_GetCourseList;
            object = new TestNetEntity("班级选择弹框-获取班级列表信息", getDefaultModuleAddress() + action, "post");
        } else {
            action = PayConstant.GetCourseList;
            object = new TestNetEntity("班级选择弹框-获取班级列表信息", getDefaultModuleAddress() + action, "post");

        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppID", appId);
        object.setData(jsonObject);
        Type type = new TypeToken<ArrayList<PayCourseInfor>>() {
        }.getType();
        object.setType(type);
        TestNetRecevier testNetRecevier = new TestNetRecevier(rootActivity, object) {
            @Override
            protected void getDataNothing(String obj) {
                // An empty reply is fed back in as "[]" so it parses as an empty course list.
                getDataSuccess("[]");
            }
        };
        if (showDialog) {
            testNetRecevier.setShowDialog(true);
            testNetRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        // setListener(this) routes the reply to onSuccess or onFailed below.
        testNetRecevier.setListener(this).run();
    }

    // 获取商品信息
    public void doGetComboNew() {
        String userId = PayModuleService.getInstance().iUser().getUserID();
        // The system id is fixed at "1" and sent under the key "SyetemID" exactly as spelled.
        String systemId = "1";
        String appId = iDigitalBooks().getDigitalBookAppId();
        TestNetEntity object = new TestNetEntity("获取支付列表套餐", getDefaultModuleAddress() + PayConstant.PostComboNew, "post");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppID", appId);
        jsonObject.addProperty("SyetemID", systemId);
        jsonObject.addProperty("UserID", userId);
        object.setData(jsonObject);
        Type type = new TypeToken<PayOptionResult>() {
        }.getType();
        object.setType(type);
        TestNetRecevier recevetier = new TestNetRecevier(rootActivity, object) {
            // An empty reply goes straight to this class's onSuccess as "{}", not through the
            // receiver's success path.
            @Override
            protected void getDataNothing(String obj) {
                PayActionDo.this.onSuccess(this, getUrl(), "{}");
            }
        };
        // Display is switched off here, even though a loading dialog is attached on the next line.
        recevetier.setMonitor(false, "pay/PayOptionResult.json").setShowDialog(false);
        recevetier.setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }

    //获取支付方式
    public void doGetPayList() {
        TestNetEntity object = new TestNetEntity("获取获取支付方式", getDefaultModuleAddress() + PayConstant.PostPayList, "post");
        JsonObject jsonObject = new JsonObject();
        String appId = iDigitalBooks().getDigitalBookAppId();
        jsonObject.addProperty("AppID", appId);
        object.setData(jsonObject);
        // The reply is kept as a raw string, and onSuccess has no branch for PostPayList, so this
        // result reaches a caller only through an outside listener.
        Type type = String.class;
        object.setType(type);
        TestNetRecevier recevier = new TestNetRecevier(rootActivity, object) {
            @Override
            protected void getDataNothing(String obj) {
                // An empty reply becomes "[]" and is passed straight to onSuccess.
                PayActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        recevier.setMonitor(false, "pay/PostPayList.json").setShowDialog(true);
        recevier.setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier obj, String url, String object) {
        // With an outside listener set, only that listener gets the reply and nothing below runs.
        if (listener != null) {
            listener.onSuccess(obj, url, object);
            return;
        }
        TestNetRecevier recevier = (TestNetRecevier) obj;
        try {
            //PostComboNew
            if (url.indexOf(PayConstant.PostComboNew) != -1) {
                PayOptionResult result = (PayOptionResult) recevier.fromType(object);

                ArrayList<PayOptionEntity> payOptionInfras = new ArrayList<>();
                // A missing List is treated as empty, which then ends in the toast below.
                if (result.List == null)
                    result.List = new ArrayList<>();
                for (int i = 0; i < result.List.size(); i++) {
                    // Only combos with ComboType 0 are kept; for types [0, 1, 0], the first and
                    // third are kept.
                    if (result.List.get(i).ComboType == 0)
                        payOptionInfras.add(result.List.get(i));
                }
                if (payOptionInfras.size() == 0) {
                    Toast.makeText(rootActivity, "未查找到支付套餐信息！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(rootActivity, PayMainActivity.class);
                // PayMainActivity gets index 4 and the filtered list, keyed by PayOptionEntity's
                // canonical class name; the current activity is then finished.
                intent.putExtra("index", 4);
                intent.putExtra(PayOptionEntity.class.getCanonicalName(), payOptionInfras);
                rootActivity.startActivity(intent);
                rootActivity.finish();
            }

        } catch (Exception ex) {
            // Parsing or launch failures, including a failed cast when the parsed type is not
            // PayOptionResult, are reported through onFailed with the exception message.
            onFailed(obj, url, ex.getMessage());
        }

    }

    @Override
    public void onFailed(AbstractNetRecevier obj, String url, String object) {
        // Unlike onSuccess there is no return here, so the toast is shown even when a listener has
        // handled the failure.
        if (listener != null) {
            listener.onFailed(obj, url, object);
        }
        // Any error raised while building or showing the toast is swallowed.
        try {
            String newObject = object == null ? "" : object;
            // A message longer than 20 characters is cut to its first 19, so a 25-character
            // message shows 19 characters and a 20-character one is shown whole.
            if (newObject.length() > 20)
                newObject = newObject.substring(0, 19);
            Toast.makeText(rootActivity, newObject, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Key, CourseID, TotalMoney and ChildComboID are not sent as plain fields; they go into the
     * encrypted Info string together with the time, the user id and the activity.
     */
    public void getVerifyCourseActivateKey(boolean showDialog, Activity activity, String Key, String CourseID, String TotalMoney, String ChildComboID) {
        String userId = iUser().getUserID();
        TestNetEntity object = new TestNetEntity("通过使用激活码购买激活信息", getDefaultActivateAddress() + PayConstant.VerifyCourseActivateKey, "post");
        // A new PayEnAndDescryption is made on each call, so the Key field, the Info string and
        // the private key handed to the receiver all come from the same instance.
        PayEnAndDescryption descryption = new PayEnAndDescryption();
        String keys = descryption.getEncryptMessageByPublicKey();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp uses the device's default time zone with second precision.
        String times = simpleDateFormat.format(new Date());
        String info = descryption.getVerifyCourseActivateKey(times, userId, activity, CourseID, Key, TotalMoney, ChildComboID);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Key", keys);
        jsonObject.addProperty("Info", info);
        object.setData(jsonObject);
        Type type = new TypeToken<PayDownloadKey>() {
        }.getType();

        object.setType(type);
        TestNetRecevier testNetRecevier = new TestNetRecevier(rootActivity, object) {
            @Override
            protected void getDataNothing(String obj) {
                // An empty reply is parsed as an empty PayDownloadKey object.
                getDataSuccess("{}");
            }
        };
        // Both activation-key requests switch data wrapping off; the module-address requests leave
        // it as it is.
        testNetRecevier.setDataWrap(false);
        if (showDialog) {
            testNetRecevier.setShowDialog(true);
            testNetRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        // The receiver is given the private key string of this call's PayEnAndDescryption
        // instance.
        testNetRecevier.setObj(descryption.mPrivateKeyString);
        testNetRecevier.setListener(this).run();
    }

    /**
     * Follows the same flow as getVerifyCourseActivateKey, but Info is built only from the time,
     * the user id, the activity and CourseID, and the request goes to the
     * PayVerifyCourseActivateKey endpoint.
     */
    public void getPayVerifyCourseActivateKey(boolean showDialog, Activity activity, String CourseID) {
        String userId = iUser().getUserID();
        TestNetEntity object = new TestNetEntity("课程支付后去找激活码接口", getDefaultActivateAddress() + PayConstant.PayVerifyCourseActivateKey, "post");
        PayEnAndDescryption descryption = new PayEnAndDescryption();
        String keys = descryption.getEncryptMessageByPublicKey();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = simpleDateFormat.format(new Date());
        String info = descryption.getPayVerifyCourseActivateKey(times, userId, activity, CourseID);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Key", keys);
        jsonObject.addProperty("Info", info);
        object.setData(jsonObject);
        Type type = new TypeToken<PayDownloadKey>() {
        }.getType();
        object.setType(type);
        TestNetRecevier testNetRecevier = new TestNetRecevier(rootActivity, object) {
            @Override
            protected void getDataNothing(String obj) {
                getDataSuccess("{}");
            }
        };
        testNetRecevier.setDataWrap(false);
        if (showDialog) {
            testNetRecevier.setShowDialog(true);
            testNetRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        testNetRecevier.setObj(descryption.mPrivateKeyString);
        testNetRecevier.setListener(this).run();
    }
}
