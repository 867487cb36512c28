/*
 * Sets up the share dialog shown when inviting students to join a class. It supplies the layout,
 * the recycler view that holds the share targets, and a dialog style looked up by name from the
 * module's resources. Once the view exists, onViewCreated sets the description text and makes both
 * the outer dialog layout and the cancel button close the dialog through dismissShare.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.third.ShareAbstractDialog;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.ixvolio.syslearning.R;

public class PersonGradeStudentJoinClassShareDialog extends ShareAbstractDialog {

    public PersonGradeStudentJoinClassShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_main_activity_invite_student;

    }

    @Override
    public int getRecyclerViewId() {
        return R.id.share_recyclerView;
    }

    @Override
    public int getSpanCount() {
        // Number of columns in the grid of share targets.
        return 3;
    }

    @Override
    public int getDialogStyleId() {
        return PersonModuleService.getInstance().iResource().getStyleId("Person_DialogStyle");
    }


    @Override
    public void onViewCreated(ViewGroup gridLayout) {
        TextView textView = (TextView) gridLayout.findViewById(R.id.textdesc);
        textView.setText("加入班级和小伙伴们一起学习");

        // Tapping the outer layout closes the share sheet, just as the cancel button does.
        View dialog_view = gridLayout.findViewById(R.id.dialog_layout);
        dialog_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShare();
            }
        });

        TextView cancel = (TextView) gridLayout.findViewById(R.id.share_cancel);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        });
    }
}
