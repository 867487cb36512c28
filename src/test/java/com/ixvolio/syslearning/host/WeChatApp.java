package com.ixvolio.syslearning.host;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.ixvolio.syslearning.backend.Billing;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the WeChat app, which this machine has not: the app's IWXAPI.sendReq has nothing
 * to talk to. When the person comes back from WeChat's pay page, WeChat reports the result to the
 * app's wxapi.WXPayEntryActivity as WeChat does: an Intent sent from WeChat's package through the
 * SDK's own message channel (MMessageActV2), carrying the PayResp bundle and WeChat's token. The
 * result is that of the order the app created last on the billing stand-in: paid when a test set
 * it paid there, otherwise cancelled (ERR_USER_CANCEL). The Device starts the intent.
 */
public class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";

    private final Billing billing;

    public WeChatApp(Billing billing) {
        this.billing = billing;
    }

    /** The person leaves WeChat's pay page; WeChat hands the result back to the app. */
    public void returnToApp() {
        Billing.Order order = billing.latest();
        if (order == null) {
            throw new AssertionError("the app created no order to pay in WeChat");
        }
        PayResp resp = new PayResp();
        resp.prepayId = order.prepayId;
        resp.errCode = order.paid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        if (!MMessageActV2.send(wechat, args)) {
            throw new IllegalStateException("WeChat's message to the app was not sent");
        }
    }
}
