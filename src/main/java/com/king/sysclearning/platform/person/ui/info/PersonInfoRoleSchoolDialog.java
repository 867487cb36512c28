/*
 * Each showDialog call inflates a new layout and Dialog, replacing the dialog field. The close
 * button's DismissClickListener receives this object, and dismissDialog closes only the latest
 * dialog, and only if it is showing.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.syslearning.R;

/**
 * 选择学校页的帮助弹窗：一段说明和一个关闭按钮。
 */
public class PersonInfoRoleSchoolDialog {
    private Dialog dialog;

    /**
     * 在 activity 上显示；message 为空时显示布局里的默认说明。
     */
    public void showDialog(Activity activity, String message) {
        // A null or finishing activity gets no dialog, which avoids attaching a window to an
        // activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View layout = LayoutInflater.from(activity).inflate(R.layout.person_dialog_personal_school, null);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) layout.findViewById(R.id.tv_school_help)).setText(message);
        }
        layout.findViewById(R.id.btn_school_help_close).setOnClickListener(new DismissClickListener(this));
        dialog = new Dialog(activity, R.style.Person_DialogStyle);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
