/*
 * Binds one list row that shows a full address and reports clicks on it. The constructor inflates
 * the row through the base class and makes the whole item clickable. setData stores the item and,
 * for a PersonInfoRoleAddressBackBean, writes the province, city and district names joined by
 * spaces. onClick passes the stored item to the listener installed by setItemListener.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.youxue.R;

public class PersonInfoAddressHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {

    TextView local;
    private SpannableString spannableString;
    private T data;
    private PersonOnItemListener listener;
    public PersonInfoAddressHolder(ViewGroup parent, int layoutId) {
        super(parent, R.id.class, layoutId);
        itemView.setOnClickListener(this);
    }
    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        // Static factory that uses the row layout; ct is not used.
        PersonInfoAddressHolder viewHolder = new PersonInfoAddressHolder(parent, com.ixvolio.syslearning.R.layout.person_item_personal_local);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        data=t;
        if(data==null) {
            return this;
        }
        if(data!=null&&data instanceof PersonInfoRoleAddressBackBean)
        {
            PersonInfoRoleAddressBackBean location=(PersonInfoRoleAddressBackBean)data;
            // For example, names A, B and C give "A B C"; a null name appears as the text "null".
            String area=location.getpName()+" "+location.getcName()+" "+location.getaName();
            local.setText(area);
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored; a null item is still passed on.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
