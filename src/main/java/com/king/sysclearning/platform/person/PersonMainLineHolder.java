/*
 * Backs the footer row of the personal page list. It shows a fixed layout and binds nothing from
 * its data, keeping the data only so that a tap on the row can pass it to the listener set by
 * setItemListener.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.youxue.R;

public class PersonMainLineHolder<T> extends PersonBaseViewHolderItem<T>implements View.OnClickListener {
    private T data;
    private SpannableString spannableString;
    private PersonOnItemListener listener;

    public PersonMainLineHolder(ViewGroup parent, int layoutResId) {
        super(parent, R.id.class, layoutResId);
        // Makes the entire footer row clickable.
        this.itemView.setOnClickListener(this);
    }

    /**
     * 静态builder
     */
    public static <D> PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        // Uses the footer layout from the com.ixvolio.syslearning R class; the Context argument is
        // not read.
        PersonMainLineHolder<D> viewHolder = new PersonMainLineHolder<D>(parent, com.ixvolio.syslearning.R.layout.person_item_personal_footer);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T data) {
        // No view depends on the data, so any value, including null, is accepted and stored as is.
        this.data = data;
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
            listener.onItemClick(this.data);
        }
    }

}
