/*
 * Closes the student join-class selection dialog when its cancel view is clicked, by calling
 * dismissDialog on the dialog passed to the constructor.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.view.View;

class PersonGradeStudentJoinClassSelectDialogCancelListener implements View.OnClickListener {
    final  PersonGradeStudentJoinClassSelectDialog dialog;

    PersonGradeStudentJoinClassSelectDialogCancelListener(PersonGradeStudentJoinClassSelectDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
