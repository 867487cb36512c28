/*
 * Abstract list holder whose setData and setItemListener each return a holder, so subclasses let
 * callers chain binding and listener setup in one expression.
 */
package com.king.sysclearning.platform.person;

import android.view.ViewGroup;

import com.cylafen.kinsun.core.holder.ViewHolder;

/**
 * 列表（RecyclerView）中item对应的实体+idata
 */

public abstract class PersonBaseViewHolderItem<T> extends ViewHolder {
    public PersonBaseViewHolderItem(ViewGroup parent, Class<?> clazz, int id) {
        super(parent, clazz, id);
    }
    public abstract PersonBaseViewHolderItem setData(T data);
    public abstract PersonBaseViewHolderItem setItemListener(PersonOnItemListener listener);
}
