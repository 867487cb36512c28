/*
 * Shows a dialog with no title, a transparent background and no cancel by back press or outside
 * touch, offering to continue paying or to refuse. Each choice logs a statistics event, dismisses
 * the dialog and then reports 0 for pay or 1 for refuse to the listener from setDialogListener, if
 * one is set.
 */
package com.zalrino.english.tempay.pay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylafen.kinsun.ui.core.util.Statistics;
import com.cylafen.temppay.R;

/**
 * 功能描述 付款或拒绝
 */

public class PayCancelFragment extends DialogFragment implements  View.OnClickListener{
    private TextView payImageView;
    private ImageView refuseImageView;
    DialogListener dialogListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup happens here, before the content view is attached, because
        // requestWindowFeature must run before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.pay_info_pay_or_refuse_new,container);
        payImageView =(TextView) view.findViewById(R.id.continuepay);
        // The continue button is a TextView and the refuse button an ImageView, so the casts must
        // match the layout.
        refuseImageView =(ImageView) view.findViewById(R.id.refuse);
        payImageView.setOnClickListener(this);
        refuseImageView.setOnClickListener(this);
        return view;
    }






    @SuppressLint("NewApi")
    public interface DialogListener{
        /**
         * payOrRefuse
         * @param flag 0 pay; 1 refuse;
         */
        void payOrRefuse(int flag);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continuepay) {
            Statistics.onEvent(getActivity(), "btn_dialog_jixuzhifu");
            dismiss();
            // dismiss runs first, so the listener acts after the dialog is gone; with no listener
            // a tap only logs and closes.
            if (dialogListener==null)
                return;
            dialogListener.payOrRefuse(0);
        } else if (id == R.id.refuse) {
            Statistics.onEvent(getActivity(), "btn_dialog_canrenjujue");
            dismiss();
            if (dialogListener==null)
                return;
            dialogListener.payOrRefuse(1);
        }

    }

    /**
     * Only taps made after this is set reach the listener.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
