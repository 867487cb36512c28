/*
 * Shows a non-cancellable update dialog built from a YouxueappUpdateEntity and reports the user's
 * choice through UpdateListener. "Update now" calls onOk and "later" calls onCancel, and both
 * dismiss the dialog. With null info it calls onCancel and dismisses at once, so callers get one
 * answer in every case.
 */
package com.king.sysclearning.youxue.yxapp.youxueapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.king.sysclearning.youxue.R;
import com.king.sysclearning.youxue.yxapp.youxueapp.entity.YouxueappUpdateEntity;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;

public class YouxueappLaunchUpdateDialog {

    public static void showAppUpdateDialog(final Activity activity, final UpdateListener updateHandler, YouxueappUpdateEntity info) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Youxueapp_CustomDialog).create();
        // With both outside-touch and back cancelling disabled, the dialog can only be closed
        // through its buttons or dismissDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        CylafenCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.youxueapp_launch_dialog_update, null, false);
        TextView tv_detail = (TextView) layout.findViewById(R.id.tv_update_detail);
        final Button btn_update_now = (Button) layout.findViewById(R.id.btn_update_now);
        TextView tv_update_later = (TextView) layout.findViewById(R.id.tv_uodate_later);
        if (info != null) {
            // Example: version "2.1" and description "fixes" give "最新版本：2.1", then "更新内容：", then
            // "fixes" on separate lines.
            String detail = "最新版本：" + info.getVersionNumber() + "\n更新内容：\n" + info.getVersionDescription();
            tv_detail.setText(detail);
            // Hiding "later" leaves "update now" as the only way out of a mandatory update.
            if (info.isMandatoryUpdate()) {//是否强制更新
                tv_update_later.setVisibility(View.GONE);
            } else {
                tv_update_later.setVisibility(View.VISIBLE);
            }
            //立即更新
            btn_update_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the button then only dismisses.
                    if (updateHandler != null) {
                        updateHandler.onOk();
                    }
                    dismissDialog(dialog);
                }
            });
            //稍后更新
            tv_update_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateHandler != null) {
                        updateHandler.onCancel();
                    }
                    dismissDialog(dialog);
                }
            });
        } else {
            // Missing update info is reported the same way as choosing "later".
            if (updateHandler != null) {
                updateHandler.onCancel();
            }
            dismissDialog(dialog);
        }

        dialog.setContentView(layout);
    }

    /**
     * Accepts null and acts only on a showing dialog; any exception from cancel or dismiss is
     * printed and swallowed.
     */
    public static void dismissDialog(AlertDialog dialog) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onOk follows "update now"; onCancel follows "later" or missing update info.
     */
    public interface UpdateListener {
        void onOk();

        void onCancel();
    }
}
