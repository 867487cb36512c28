/*
 * Shows, hides or dismisses one ProgressDialog bound to one Activity at a time, doing all dialog
 * work inside runOnUiThread so callers may be on any thread. The activity and dialog fields are
 * the shared state. showDialog sets both, hideDialog keeps both so a later show on the same
 * Activity reuses the dialog, and closeDialog clears both.
 */
package com.cylafen.kinsun.core.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 默认的加载框：在传入的 Activity 上显示一个带文字的 ProgressDialog。
 * 传入的 Context 不是 Activity（或 Activity 已经结束）时不显示。
 */
public class DefaultDialogLoading implements LoadingInterface {

    private Activity activity;
    private ProgressDialog dialog;

    @Override
    public void showDialog(Context context, final String message) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity target = (Activity) context;
        if (target.isFinishing()) {
            return;
        }
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 同一个实例在另一个界面上显示时，先关掉旧的
                if (dialog != null && activity != target) {
                    closeDialog();
                }
                // Rebinding is needed after closeDialog cleared the field, so that dismissDialog
                // and hideDialog post to this Activity.
                activity = target;
                if (dialog == null) {
                    dialog = new ProgressDialog(target);
                    dialog.setIndeterminate(true);
                    dialog.setCanceledOnTouchOutside(false);
                }
                dialog.setMessage(message);
                // Checked again because the Activity may have started finishing between the post
                // and this run. The isShowing check avoids showing twice when only the message
                // changes.
                if (!target.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void dismissDialog() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    @Override
    public void hideDialog() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.hide();
                }
            }
        });
    }

    private void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 窗口已经随 Activity 销毁
                e.printStackTrace();
            }
            dialog = null;
        }
        activity = null;
    }
}
