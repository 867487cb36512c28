/*
 * Abstract holder that keeps a model and an item listener for PersonBaseAdapter, which calls
 * setData and setItemListener on each bind; subclasses fill in both and reach the context through
 * the row view.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.view.ViewGroup;

import com.cylafen.kinsun.core.holder.ViewHolder;

public abstract class PersonBaseHolder <M> extends ViewHolder {
    protected M data;
    protected PersonOnItemListener listener;
    public PersonBaseHolder(ViewGroup parent, Class<?> clazz, int id) {
        super(parent, clazz, id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    public abstract void setData(M data);

    public abstract void setItemListener(PersonOnItemListener<M> listener);
}
