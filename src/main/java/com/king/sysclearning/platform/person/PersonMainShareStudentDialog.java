/*
 * Configures the dialog used to invite students through sharing. ShareAbstractDialog asks this
 * subclass for the layout, the id of the RecyclerView listing share targets, its column count and
 * the dialog style. onViewCreated then attaches dismiss handlers to the layout it is given.
 * getListShareEntity is static, so the share entries can be built without creating a dialog.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.third.ShareAbstractDialog;
import cn.sharesdk.onekeyshare.third.method.ShareMethodService;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.CylafenCoreShare;

import java.util.List;

public class PersonMainShareStudentDialog extends ShareAbstractDialog {


    public static List<CylafenCoreShare> getListShareEntity(Context context) {
        // The list comes entirely from ShareMethodService; nothing here filters or reorders it.
        return ShareMethodService.initListShareEntity(context);
    }

    public PersonMainShareStudentDialog(Context context) {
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
        // Share targets are laid out three per row.
        return 3;
    }

    @Override
    public int getDialogStyleId() {
        // The style id is looked up by name at run time, so a style called Person_DialogStyle must
        // exist in the resources.
        return PersonModuleService.getInstance().iResource().getStyleId("Person_DialogStyle");
    }

    @Override
    public void onViewCreated(ViewGroup layout) {
        // Both the dialog's root area and the cancel text dismiss the dialog. Both views must
        // exist in the layout, or the casts and listener calls fail.
        View dialog_view = layout.findViewById(R.id.dialog_layout);
        dialog_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        });
        TextView cancel = (TextView) layout.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        });
    }


}
