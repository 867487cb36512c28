/*
 * Binds one list row to one of three data kinds, chosen by instanceof in setData: a settings
 * entry, an address entry or a school entry. Address and school entries show only a title.
 * Settings entries choose their right-hand text or switch by comparing the title's resource id. A
 * click anywhere on the row passes the last bound data to the listener set through
 * setItemListener.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.core.holder.HelperUtil;

public class PersonInfoRoleSchoolHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {

    ImageView ivIpcImg;

    TextView tvIpcTitle;

    TextView tvIpcData;

    ImageView ivIpcArrows;

    View driverLine;

    PersonExtraSettingSwitchView ssvIpcOnOff;

    View viewTop;

    private T data;

    private SpannableString spannableString;

    private PersonOnItemListener listener;


    public PersonInfoRoleSchoolHolder(ViewGroup parent, int layoutId) {

        // View ids are resolved from com.king.sysclearning.youxue.R, while the layout comes from
        // com.ixvolio.syslearning.R.
        super(parent, R.id.class, layoutId);

        // The whole row is the click target; onClick below forwards the click.
        itemView.setOnClickListener(this);
    }

    /**
     * Builds a holder with the person_item_personal_school layout.
     */
    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {

        PersonInfoRoleSchoolHolder viewHolder = new PersonInfoRoleSchoolHolder(parent, com.ixvolio.syslearning.R.layout.person_item_personal_school);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        // data is stored before the null check, so a row bound to null still reports null when
        // clicked.
        data = t;
        if (data == null) {
            // With null data nothing is rebound, so the views keep what they showed before.
            return this;
        }

        // Settings entries are checked first. Their title is matched against string resource ids
        // with ==, so ids are compared, not text.
        if (data != null && data instanceof PersonExtraSettingEntity) {
            PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) data;
            ivIpcImg.setVisibility(View.GONE);
            tvIpcTitle.setText(personalBean.getTitle());

            ssvIpcOnOff.setVisibility(View.GONE);
            driverLine.setVisibility(View.VISIBLE);
            if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_str_now_current_version) {
                // The version row shows the app version from getVersion.
                tvIpcData.setText(getVersion(tvIpcData.getContext()));
                tvIpcData.setVisibility(View.VISIBLE);
            } else if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_str_clear_cache) {
                // Text from getExtend takes priority; without it the size is shown in megabytes,
                // so a size of 12 reads "12M".
                if (TextUtils.isEmpty(personalBean.getExtend())) {
                    tvIpcData.setText(personalBean.getSize() + "M");
                } else {
                    tvIpcData.setText(personalBean.getExtend());
                }
                tvIpcData.setVisibility(View.VISIBLE);
            } else if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_str_background_music) {
                tvIpcData.setVisibility(View.GONE);
                ivIpcArrows.setVisibility(View.GONE);

                ssvIpcOnOff.setVisibility(View.VISIBLE);
                // The stored flag is read as text. A missing value that comes back as null becomes
                // "null", which is not "true", so the switch starts off.
                String isbgMusic = "" + PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic");

                if (isbgMusic.equalsIgnoreCase("true")) {
                    ssvIpcOnOff.setOpened(true);
                } else {
                    ssvIpcOnOff.setOpened(false);
                }
                ssvIpcOnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ssvIpcOnOff.toggleSwitch(ssvIpcOnOff.isOpened());
                        // The saved flag is read after toggleSwitch runs, so it records the
                        // switch's state after the tap.
                        PersonModuleService.getInstance().iStorage().sharePreSave("isBgMusic", ssvIpcOnOff.isOpened() + "");
                    }
                });
            } else if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_str_renjiao_isn) {
                // This row shows fixed text. The arrow is set to INVISIBLE rather than GONE, so it
                // still takes up its space.
                HelperUtil.initSetText(tvIpcData, "978-7-89448-700-1/G·700");
                tvIpcData.setVisibility(View.VISIBLE);
                ivIpcArrows.setVisibility(View.INVISIBLE);
            }
        } else if (data instanceof PersonInfoRoleAddressBean) {
            // Address rows show only their code name; the data text and the top view are hidden.
            PersonInfoRoleAddressBean addressBean = (PersonInfoRoleAddressBean) data;
            ivIpcImg.setVisibility(View.GONE);
            tvIpcTitle.setText(addressBean.getCodeName());
            tvIpcData.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        } else if (data instanceof PersonInfoRoleSchoolEntity) {
            // School rows show only the school name and are laid out the same way as address rows.
            PersonInfoRoleSchoolEntity schoolBean = (PersonInfoRoleSchoolEntity) data;
            ivIpcImg.setVisibility(View.GONE);
            tvIpcTitle.setText(schoolBean.getSchoolName());
            tvIpcData.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        this.listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // If no listener has been set, a tap does nothing.
        if (this.listener != null) {
            this.listener.onItemClick(data);
        }
    }

    /**
     * Adds "V " before the installed versionName, so "2.3" gives "V 2.3". If the lookup throws,
     * the stack trace is printed and "V 1.0.0" is returned.
     */
    public static String getVersion(Context ctx) {
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            String version = "V " + info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "V 1.0.0";
        }
    }
}
