/*
 * Binds one row of the personal page list. For a PersonExtraSettingEntity it shows the icon and
 * title and an optional top spacer. Three kinds of row also show a value taken from the stored
 * user or from the current digital book. onClick hands the listener whatever setData last stored,
 * and setItemListener supplies that listener, so both should run before taps matter. A null value,
 * or data of any other type, leaves the views exactly as they were.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;
import com.king.sysclearning.youxue.R;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.ui.core.book.TbxDigitalExtraBook;

public class PersonMainFunctionHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {
    /**
     * These views are read and changed only in setData; ssvIpcOnOff, ivIpcArrows and driverLine
     * are not touched there.
     */
    PersonExtraSettingSwitchView ssvIpcOnOff;
    ImageView ivIpcImg;
    TextView tvIpcTitle;
    TextView tvIpcData;
    ImageView ivIpcArrows;
    View viewTop;
    View driverLine;

    private T data;
    private SpannableString spannableString;
    private PersonOnItemListener listener;

    /**
     * The whole row is the click target, so a tap anywhere on the item reaches onClick.
     */
    public PersonMainFunctionHolder(ViewGroup parent, int layoutResId) {
        super(parent, R.id.class, layoutResId);
        this.itemView.setOnClickListener(this);
    }

    /**
     * 静态builder
     */
    public static <D> PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        // ct is not used. The layout comes from the com.ixvolio.syslearning R class, not from the one
        // passed to super.
        PersonMainFunctionHolder<D> viewHolder = new PersonMainFunctionHolder<D>(parent, com.ixvolio.syslearning.R.layout.person_item_personal);
        return viewHolder;
    }

    /**
     * 给View对象赋值。
     */
    @Override
    public PersonBaseViewHolderItem setData(T data) {
        // The data is stored before the null check, so a later tap reports null rather than the
        // previously bound item.
        this.data = data;
        if (this.data == null) {
            return this;
        }
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
        if (this.data instanceof PersonExtraSettingEntity) {
            PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) this.data;
            ivIpcImg.setImageResource(personalBean.getIcon());
            tvIpcTitle.setText(personalBean.getTitle());
            // The value text and the top spacer are hidden first, so a second setData call on this
            // holder does not keep them from an earlier entry. Each branch below turns on only
            // what it needs.
            tvIpcData.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            if (personalBean.isIs_top()) {
                viewTop.setVisibility(View.VISIBLE);
            }
            // Rows are told apart by comparing the title's string resource id, so getTitle() must
            // return the same R.string id used here.
            if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_my_class) {
                tvIpcData.setText(mUser.getClassName());
                tvIpcData.setVisibility(View.VISIBLE);
            } else if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_class_mana || personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_class_create) {
                // Both class rows get their title from the stored class count. A value such as "3"
                // gives the manage title, while null, the text "null", "0" or " 0 " gives the
                // create title. The entry's own title only selects this branch.
                String value = mUser.getClassListNum();
                if (value != null && !"null".equals(value) && !"0".equals(value.trim())) {
                    tvIpcTitle.setText(tvIpcData.getContext().getResources().getString(com.ixvolio.syslearning.R.string.person_class_mana));
                } else {
                    tvIpcTitle.setText(tvIpcData.getContext().getResources().getString(com.ixvolio.syslearning.R.string.person_class_create));
                }
            } else if (personalBean.getTitle() == com.ixvolio.syslearning.R.string.person_change_book) {
                CylafenCoreDigitalBook book = PersonModuleService.getInstance().iDigitalBooks();
                // The value text is made visible even when no TbxDigitalExtraBook is present, but
                // it is cleared then.
                if (book != null && book instanceof TbxDigitalExtraBook) {
                    // Grade and textbook names are joined with no separator between them.
                    HelperUtil.initSetText(tvIpcData, ((TbxDigitalExtraBook) book).getJuniorGrade() + ((TbxDigitalExtraBook) book).getTeachingBooks());
                } else {
                    tvIpcData.setText("");
                }
                tvIpcData.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Passes the stored item, which is null if setData has not run or was given null.
            listener.onItemClick(this.data);
        }
    }

}
