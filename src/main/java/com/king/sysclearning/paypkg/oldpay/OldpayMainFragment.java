/*
 * Builds and shows the payment dialog for the current course. It gathers the course name, price,
 * user and two server endpoints into a PayDescEntity, passes it along with the payment-method data
 * through fragment arguments, and wires the dialog's callbacks. A cancel opens PayCancelFragment,
 * which can reopen the payment flow. A success either runs activation or reports the trade number
 * back to the hosting activity.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.os.Bundle;
import android.view.View;

import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;
import com.zalrino.english.tempay.pay.PayCancelFragment;
import com.zalrino.english.tempay.pay.PayMainFragment;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

public class OldpayMainFragment extends PayMainFragment implements View.OnClickListener{

    @Override
    protected void onPayDialog() {
        String UserID = iUser().getUserID();
        // Without a user id no order can be placed, so the method returns and no dialog is shown.
        if(UserID == null){
            return;
        }

        PayDialogFragment dialog = new PayDialogFragment();

        Bundle bundle = new Bundle();
        PayDescEntity entity = new PayDescEntity();
        entity.payName = courseInfor.getJuniorGrade()+courseInfor.getTeachingBooks();
        entity.payDesc = "（6个月）";

        entity.AppId_Wx = moduleService().getWxAppId();

        Double payprice = 0d;

        // A Discount of zero falls back to FeePrice, and any other Discount replaces the fee
        // outright: FeePrice 98 with Discount 0 charges 98, while Discount 68 charges 68.
        if (payOptionEntity.Discount == 0) {
            payprice = payOptionEntity.FeePrice;
        } else {
            payprice = payOptionEntity.Discount;
        }

        // payFee is the display string with the currency sign and realFee is the numeric amount;
        // both come from the same formatted price.
        entity.payFee = "￥"+getMoney(payprice);
        entity.realFee = Double.valueOf(getMoney(payprice));
        entity.UserID = UserID;

        // Endpoint that is posted to for an order id; the parameters below give the course, fee
        // combo, app, package and channel.
        entity.payUrl = new PayActionDo(mPayMainActivity).getDefaultModuleAddress() + "/api/PayAction/PostOrderID";
        entity.payUrlOptions = new PayDescEntity.PayUrlOptions();
        entity.payUrlOptions.httpMethod = "post";
        entity.payUrlOptions.httpParams.put("CourseID",courseInfor.getBookID());
        entity.payUrlOptions.httpParams.put("FeeComboID",payOptionEntity.ID);
        entity.payUrlOptions.httpParams.put("AppID",iDigitalBooks().getDigitalBookAppId());
        entity.payUrlOptions.httpParams.put("packageName",rootActivity.getPackageName());
        // Channel is 301 when the activity allows activation and 1 otherwise; the same flag picks
        // the success path below.
        entity.payUrlOptions.httpParams.put("channel",mPayMainActivity.isAllowActivation()?"301":"1");

        // Second endpoint, used to confirm a finished payment; it carries only the app id and
        // package name.
        entity.surePayUrl = new PayActionDo(mPayMainActivity).getDefaultModuleAddress() + "/api/PayAction/PostPaySuccess";
        entity.surePayUrlOptions = new PayDescEntity.SurePayUrlOptions();
        entity.surePayUrlOptions.httpMethod = "post";
        entity.surePayUrlOptions.httpParams.put("AppID",iDigitalBooks().getDigitalBookAppId());
        entity.surePayUrlOptions.httpParams.put("packageName",rootActivity.getPackageName());

        // The entity goes into the Bundle as a Serializable, so it and its nested option classes
        // must stay serializable.
        bundle.putSerializable("PayDescEntity",entity);
        bundle.putString("PayMethodEntitys",payMethodsData);
        dialog.setArguments(bundle);

        dialog.setPayUiCllickListener(new PayUiCllickListener() {
            @Override
            public void onCancel() {
                PayCancelFragment payCancelFragment = new PayCancelFragment();
                payCancelFragment.setDialogListener(new PayCancelFragment.DialogListener() {
                    @Override
                    public void payOrRefuse(int mode) {
                        // Mode 0 reopens the payment dialog; any other mode does nothing here.
                        if(mode == 0){
                            doShowPayDialog();
                        }
                    }
                });
                payCancelFragment.show(mPayMainActivity.getSupportFragmentManager(), "CancelFrament");
            }
        });

        dialog.setPayStateListener(new PayStateListener() {
            @Override
            public void onSuccess(PayDescEntity entity, String outTradeNo) {
                // When activation is allowed, success hands off to the activation service instead
                // of showing the toast and calling onPaySuccess.
                if (mPayMainActivity.isAllowActivation()){
                    doActivationService();
                }else {
                    ToastUtil.toastShow("购买成功");
                    mPayMainActivity.onPaySuccess(outTradeNo);
                }
            }

            @Override
            public void onFailed(PayDescEntity entity) {

            }
        });

        dialog.show(mPayMainActivity.getSupportFragmentManager(), "PayDialogFragment");

    }


}
