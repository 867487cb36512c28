/*
 * Receives WeChat SDK callbacks, turns a pay response into a PayReportMsg on the default EventBus,
 * and closes itself after any response, whatever its type.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.king.sysclearning.paypkg.oldpay.entity.event.PayReportMsg;
import com.cylafen.kinsun.ui.core.CylafenCoreApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（应用包下的 wxapi.WXPayEntryActivity 继承本类）。
 * 微信返回支付结果后，以 PayReportMsg(errCode, 描述) 事件经 EventBus 转给支付页面，然后关闭自身。
 */
public class WXRefeedActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CylafenCoreApplication.getInstance().getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are reported; responses of other types just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayReportMsg(resp.errCode, getPayDesc(resp)));
        }
        finish();
    }

    /**
     * 0 成功，-2 用户取消，其他为失败（微信给出的 errStr 优先）
     */
    private String getPayDesc(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            return "支付成功";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            return "支付已取消";
        }
        // Any other code uses WeChat's errStr when present, else a fixed failure text.
        return resp.errStr != null ? resp.errStr : "支付失败";
    }
}
