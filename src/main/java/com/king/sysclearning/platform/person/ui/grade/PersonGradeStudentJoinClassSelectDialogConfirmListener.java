/*
 * Checks the real name typed into the join-class dialog when confirm is clicked and, if it passes,
 * hands it to the dialog's listener through onJoinSuccess.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

class PersonGradeStudentJoinClassSelectDialogConfirmListener implements View.OnClickListener {
    final  PersonGradeStudentJoinClassSelectDialog dialog;
    final EditText trueName;
    final String trueNameStr;
    final Context context;
    PersonGradeStudentJoinClassSelectDialogConfirmListener(PersonGradeStudentJoinClassSelectDialog dialog, EditText trueName, String trueNameStr, Context context) {
        this.dialog = dialog;
        this.trueName = trueName;
        this.trueNameStr = trueNameStr;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String text = trueName.getText().toString().trim();
        // The trimmed text decides the path: non-empty input is checked, while empty input falls
        // back on whether a name was already stored in trueNameStr.
        if(text!=null&&!"".equals(text)){
            // Only the lower bound is checked here; for example a one-character name is rejected
            // and the dialog stays open.
            if(text.length()<2){
                ToastUtil.ToastString(context,"请输入2到20个字符");
                return;
            }
            if(! PersonMethodService.isRegNickname(text)){
                ToastUtil.ToastString(context,"真实姓名不能包含非法字符,仅允许汉语英文和数字，请重新设置");
                return;
            }
            // The listener is notified before the dialog is dismissed.
            dialog.listener.onJoinSuccess(text);
            dialog.dismissDialog();
        }else {
            //兼容下已有数据
            if(trueNameStr!=null&&!"".equals(trueNameStr)){
                // With a stored name, the empty text is still passed on, and the dialog is not
                // dismissed on this path.
                dialog.listener.onJoinSuccess(text);

            }else {
                ToastUtil.ToastString(context,"真实姓名不能为空");

            }
        }
    }
}
