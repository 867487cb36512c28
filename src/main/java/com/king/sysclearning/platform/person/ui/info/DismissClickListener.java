/*
 * Closes the PersonInfoRoleSchoolDialog it was built with whenever the view it is attached to is
 * clicked.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PersonInfoRoleSchoolDialog dialog;

    DismissClickListener(PersonInfoRoleSchoolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
