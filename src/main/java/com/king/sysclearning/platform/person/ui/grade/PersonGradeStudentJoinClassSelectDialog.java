/*
 * Builds the dialog from a data-binding layout on each showDialog call. The cancel and confirm
 * buttons are wired to helper listener classes that receive this object, and the confirm listener
 * also gets the name field, the stored true name and the activity. The dialog field holds only the
 * latest instance, which is the one dismissDialog closes.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.youxue.databinding.PersonGradeDialogJoinClassBinding;
import com.ixvolio.syslearning.R;

/**
 * 学生加入班级前的确认弹窗：显示班级名，填写真实姓名。已有姓名的用户可以留空（沿用已有姓名）。
 * 确定时由 PersonGradeStudentJoinClassSelectDialogConfirmListener 校验后回调 listener。
 */
public class PersonGradeStudentJoinClassSelectDialog {
    final JoinClassListener listener;
    private Dialog dialog;

    public PersonGradeStudentJoinClassSelectDialog(JoinClassListener listener) {
        this.listener = listener;
    }

    public void showDialog(Activity activity, String className) {
        // Showing a dialog on a finishing activity can leak its window, so nothing is built in
        // that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PersonGradeDialogJoinClassBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.person_grade_dialog_join_class, null, false);
        String trueName = PersonModuleService.getInstance().iUser().getTrueName();
        binding.tvDjcTitleRight.setText(className);
        if (!TextUtils.isEmpty(trueName)) {
            // The stored name is set only as a hint, not as text, so the field's text stays empty
            // when the user types nothing.
            binding.etDjcTruename.setHint(trueName);
        }
        binding.btnDjcCancel.setOnClickListener(new PersonGradeStudentJoinClassSelectDialogCancelListener(this));
        binding.btnDjcConfirm.setOnClickListener(new PersonGradeStudentJoinClassSelectDialogConfirmListener(this, binding.etDjcTruename, trueName, activity));
        dialog = new Dialog(activity, R.style.Person_DialogStyle);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 姓名通过校验后回调；trueName 为空串表示沿用已有姓名。
     */
    public interface JoinClassListener {
        void onJoinSuccess(String trueName);
    }
}
