/*
 * Shows a mixed list in which item classes map to holder classes. getItemViewType resolves each
 * item's holder class and numbers it, onCreateViewHolder builds that holder by reflection, and
 * onBindViewHolder hands it the item and the click listener. holderTypes is shared by the first
 * two, so a type must be numbered by getItemViewType before its holder is built.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多种条目的列表适配器：holderHashMap 把条目实体的类对应到 holder 类，holder 类用自己的静态
 * build(Context, ViewGroup) 建立；绑定时依次调用 holder 的 setData 与 setItemListener，
 * 点击由 holder 自己上报给 listener。
 */
public class PersonBaseViewAdapter extends RecyclerView.Adapter<PersonBaseViewHolderItem> {
    private final Context context;
    private final List datas;
    private final HashMap<Class, Class> holderHashMap;
    /**
     * 每种 holder 类的下标即它的 view type
     */
    private final List<Class> holderTypes = new ArrayList<>();
    private PersonOnItemListener listener;

    public PersonBaseViewAdapter(Context context, List datas, HashMap<Class, Class> holderHashMap) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0.
        this.datas = datas == null ? new ArrayList() : datas;
        this.holderHashMap = holderHashMap;
    }

    public void setItemClickListener(PersonOnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Lookup is by the item's exact class, so a subclass needs its own entry; an unmapped
        // class throws.
        Class holderClass = holderHashMap.get(datas.get(position).getClass());
        if (holderClass == null) {
            throw new IllegalStateException("no holder for " + datas.get(position).getClass());
        }
        // Types are numbered in first-seen order, e.g. the first item's holder class gets 0 and
        // the next new class gets 1.
        int type = holderTypes.indexOf(holderClass);
        if (type < 0) {
            holderTypes.add(holderClass);
            type = holderTypes.size() - 1;
        }
        return type;
    }

    @Override
    public PersonBaseViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // getMethod finds only public methods, and invoke with a null target needs build to be
            // static; any failure is rethrown with the holder class named.
            Method build = holderTypes.get(viewType).getMethod("build", Context.class, ViewGroup.class);
            return (PersonBaseViewHolderItem) build.invoke(null, context, parent);
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + holderTypes.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(PersonBaseViewHolderItem holder, int position) {
        // The listener is passed on every bind, so a later setItemClickListener reaches rows as
        // they are bound again.
        holder.setData(datas.get(position)).setItemListener(listener);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
