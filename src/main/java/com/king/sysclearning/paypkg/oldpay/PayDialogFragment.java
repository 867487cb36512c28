/*
 * Runs one purchase inside a dialog. onViewCreated fills the order rows from the arguments, a row
 * click leads to doPostOrder and sendToWx, and WeChat's answer comes back through EventBus to
 * onPayReport. outTradeNo ties these steps together: it is set from the order reply, gates which
 * reports are accepted, and is sent to the server by doSurePay. payReport holds a report until the
 * dialog is resumed, so handlePayReport runs either at once from onPayReport or later from
 * onResume. The EventBus subscription starts in sendToWx and ends in handlePayReport or onDestroy.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.paypkg.R;
import com.king.sysclearning.paypkg.databinding.OldpayLayoutOrderDialogBinding;
import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;
import com.king.sysclearning.paypkg.oldpay.entity.PayMethodEntity;
import com.king.sysclearning.paypkg.oldpay.entity.event.PayReportMsg;
import com.king.sysclearning.paypkg.oldpay.net.OldpayActionDo;
import com.king.sysclearning.paypkg.oldpay.net.OldpayConstant;
import com.king.sysclearning.paypkg.support.PaypkgBaseDialogFragment;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The payment-method dialog. It shows the order (name, price, period) from the "PayDescEntity"
 * argument and one row per pay method from the "PayMethodEntitys" argument (the PostPayList
 * reply). Choosing WeChat posts the order to payUrl (PostOrderID) and hands the returned prepay
 * fields to the WeChat SDK. WeChat returns the result to wxapi.WXPayEntryActivity, which posts it
 * as a PayReportMsg: a paid result is confirmed at surePayUrl (PostPaySuccess) before
 * PayStateListener.onSuccess; a cancelled or failed one closes the dialog and calls
 * PayUiCllickListener.onCancel, as the close button does.
 */
public class PayDialogFragment extends PaypkgBaseDialogFragment implements View.OnClickListener {

    /** PayWayID of WeChat Pay in the PostPayList reply, the only SDK this app carries. */
    static final int PAY_WAY_WX = 1;

    OldpayLayoutOrderDialogBinding binding;
    PayDescEntity entity;
    PayUiCllickListener payUiCllickListener;
    PayStateListener payStateListener;

    /** The order id from PostOrderID, set while WeChat has the order. */
    String outTradeNo;
    /** WeChat's result, kept until this dialog is resumed (its screen is stopped while WeChat shows). */
    PayReportMsg payReport;

    public void setPayUiCllickListener(PayUiCllickListener payUiCllickListener) {
        this.payUiCllickListener = payUiCllickListener;
    }

    public void setPayStateListener(PayStateListener payStateListener) {
        this.payStateListener = payStateListener;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.oldpay_layout_order_dialog;
    }

    @Override
    public String getModuleName() {
        return OldpayConstant.MODULE_NAME;
    }

    @Override
    public void onViewCreated(View view) {
        // The PayDescEntity argument is required: missing arguments or a missing entity end in a
        // NullPointerException in these lines.
        entity = (PayDescEntity) getArguments().getSerializable("PayDescEntity");
        binding = (OldpayLayoutOrderDialogBinding) getUserBinding();
        binding.orderName.setText(entity.payName);
        binding.orderPrice.setText(entity.payFee);
        binding.orderDesc.setText(entity.payDesc);
        binding.cancel.setOnClickListener(this);

        // A list that fails to parse leaves methods null, and a null or empty list stops below
        // with a toast, so only the cancel button then works.
        ArrayList<PayMethodEntity> methods = null;
        try {
            methods = new Gson().fromJson(getArguments().getString("PayMethodEntitys"),
                    new TypeToken<ArrayList<PayMethodEntity>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (methods == null || methods.isEmpty()) {
            ToastUtil.ToastString(rootActivity, "未获取到支付方式");
            return;
        }
        for (PayMethodEntity method : methods) {
            TextView row = new TextView(rootActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 24, 0, 24);
            // A method without a Description shows only its name; otherwise the name and the
            // description take two lines.
            row.setText(method.Description == null ? method.PayWayName : method.PayWayName + "\n" + method.Description);
            // The tag carries the method to onClick, which tells method rows apart from the cancel
            // button by it.
            row.setTag(method);
            row.setOnClickListener(this);
            binding.methods.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cancel) {
            dismissAllowingStateLoss();
            if (payUiCllickListener != null) {
                payUiCllickListener.onCancel();
            }
        } else if (v.getTag() instanceof PayMethodEntity) {
            PayMethodEntity method = (PayMethodEntity) v.getTag();
            // Only PayWayID 1 leads to an order request; any other method shows a toast and
            // nothing is sent.
            if (method.PayWayID != PAY_WAY_WX) {
                ToastUtil.ToastString(rootActivity, "暂不支持该支付方式");
                return;
            }
            // PayWay is written into the shared entity so that doPostOrder sends the chosen
            // method.
            entity.PayWay = method.PayWayID;
            doPostOrder();
        }
    }

    /**
     * Creates the order on the server; its reply carries the order id and WeChat's prepay
     * fields.
     */
    private void doPostOrder() {
        // Copies the configured parameters so the per-order keys leave entity.payUrlOptions
        // unchanged; UserID and PayWay overwrite any keys of the same name.
        HashMap<String, String> params = new HashMap<>(entity.payUrlOptions.httpParams);
        params.put("UserID", entity.UserID);
        params.put("PayWay", "" + entity.PayWay);
        TestNetEntity order = new TestNetEntity("创建支付订单", entity.payUrl, entity.payUrlOptions.httpMethod);
        order.mapData = params;
        new TestNetRecevier(rootActivity, order).setLoadingDialog(new DefaultDialogLoading()).setListener(new OldpayActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier receiver, String url, String data) {
                try {
                    // The reply must be a JSON object with OrderID and the six prepay fields that
                    // sendToWx reads; any missing field throws and is turned into the failure
                    // toast below.
                    JSONObject prepay = new JSONObject(data);
                    outTradeNo = prepay.getString("OrderID");
                    sendToWx(prepay);
                } catch (Exception e) {
                    onFailed(receiver, url, "订单信息有误");
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier receiver, String url, String msg) {
                // A null message falls back to a default text; the dialog stays open, so another
                // method row can be tried.
                ToastUtil.ToastString(rootActivity, msg == null ? "下单失败" : msg);
            }
        })).run();
    }

    private void sendToWx(JSONObject prepay) throws Exception {
        PayReq req = new PayReq();
        req.appId = entity.AppId_Wx;
        req.partnerId = prepay.getString("partnerid");
        req.prepayId = prepay.getString("prepayid");
        req.packageValue = prepay.getString("package");
        req.nonceStr = prepay.getString("noncestr");
        req.timeStamp = prepay.getString("timestamp");
        req.sign = prepay.getString("sign");
        // Registers only when not yet registered, so a second order reuses the subscription, since
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(rootActivity, entity.AppId_Wx);
        // The app is registered with its WeChat id before sendReq hands over the order.
        api.registerApp(entity.AppId_Wx);
        api.sendReq(req);
    }

    /** WXPayEntryActivity's report of WeChat's result. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayReport(PayReportMsg msg) {
        // Reports that arrive while no order is open are ignored, e.g. after handlePayReport or a
        // successful confirmation has cleared outTradeNo.
        if (outTradeNo == null) {
            return;
        }
        payReport = msg;
        // While WeChat is in front the dialog is not resumed, so the report waits in payReport for
        // onResume.
        if (isResumed()) {
            handlePayReport();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payReport != null) {
            handlePayReport();
        }
    }

    private void handlePayReport() {
        // payReport is cleared before handling so that a later onResume does not process the same
        // report again.
        PayReportMsg msg = payReport;
        payReport = null;
        // One report is handled per order; the next sendToWx registers again.
        EventBus.getDefault().unregister(this);
        // On success outTradeNo is kept, because doSurePay sends it as OrderID.
        if (msg.errCode == BaseResp.ErrCode.ERR_OK) {
            doSurePay();
            return;
        }
        ToastUtil.ToastString(rootActivity, msg.desc);
        // Clearing the order id makes any further report for this order be ignored.
        outTradeNo = null;
        dismissAllowingStateLoss();
        if (payStateListener != null) {
            payStateListener.onFailed(entity);
        }
        if (payUiCllickListener != null) {
            payUiCllickListener.onCancel();
        }
    }

    /** Reports the paid order to the server; only a confirmed order counts as bought. */
    private void doSurePay() {
        // The id is captured here because onSuccess clears outTradeNo before it passes the id to
        // the listener.
        final String orderId = outTradeNo;
        HashMap<String, String> params = new HashMap<>(entity.surePayUrlOptions.httpParams);
        params.put("OrderID", orderId);
        params.put("UserID", entity.UserID);
        TestNetEntity sure = new TestNetEntity("确认支付结果", entity.surePayUrl, entity.surePayUrlOptions.httpMethod);
        sure.mapData = params;
        new TestNetRecevier(rootActivity, sure).setLoadingDialog(new DefaultDialogLoading()).setListener(new OldpayActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier receiver, String url, String data) {
                outTradeNo = null;
                dismissAllowingStateLoss();
                if (payStateListener != null) {
                    payStateListener.onSuccess(entity, orderId);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier receiver, String url, String msg) {
                // A failed confirmation keeps the dialog open and outTradeNo set, and
                // PayStateListener.onFailed is still told.
                ToastUtil.ToastString(rootActivity, msg == null ? "支付结果确认失败" : msg);
                if (payStateListener != null) {
                    payStateListener.onFailed(entity);
                }
            }
        })).run();
    }

    @Override
    public void onDestroy() {
        // Drops the subscription if the dialog goes away while an order is still waiting for
        // WeChat's report.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
