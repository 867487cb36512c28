/*
 * Base RecyclerView adapter that keeps a list of models and leaves holder creation and item lookup
 * to subclasses. Binding hands each holder its item and the shared listener, and when a listener
 * is set the whole row click also reports the item. Replacing, bulk adding and equals-based
 * updating refresh the view. The fill, append, prepend and holder-based update helpers only change
 * the list, so callers must call a notify method after them.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonBaseAdapter <M,H extends PersonBaseHolder> extends RecyclerView.Adapter<H> {
    protected Context context;
    protected List<M> dataList;
    protected PersonOnItemListener<M> listener;

    public PersonBaseAdapter(@Nullable Context context, @Nullable List<M> dataList) {
        this(context,dataList,null);
    }

    public PersonBaseAdapter(@Nullable Context context, @Nullable List<M> dataList,@Nullable PersonOnItemListener<M> listener) {
        this.context = context;
        this.dataList = dataList;
        // A null list becomes an empty one so getItemCount works right after construction.
        if(this.dataList == null)
            this.dataList = new ArrayList<>();
        this.listener = listener;
    }

    public void setItemListener(PersonOnItemListener<M> listener) {
        this.listener = listener;
    }
    public void setData(List<M> listData){
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // show up here.
        dataList = listData;
        notifyDataSetChanged();
    }

    public void addAllData(List<M> listData){
        if(listData == null)
            return;
        // An empty list skips the refresh.
        if(!listData.isEmpty()){
            dataList.addAll(listData);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final H holder, final int position) {
        holder.setData(getItem(position));
        holder.setItemListener(listener);
        if(listener != null){
             holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item by the position captured when this row was bound.
                listener.onItemClick(getItem(position));
            }
        });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused between positions.
        return position;//返回int型，条目类型
    }

    public abstract M getItem(int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void fillList(List<M> scList) {
        dataList.clear();
        dataList.addAll(scList);
    }

    public void updateItem(H holder,M scResult) {
        // Uses the holder's layout position as the list index; no refresh is made.
        dataList.set(holder.getLayoutPosition(), scResult);
    }

    public M getItem(H holder){
        return dataList.get(holder.getLayoutPosition());
    }

    public void appendItem(M scResult) {
        dataList.add(scResult);
    }
    public void appendList(List<M> items){
        dataList.addAll(items);
    }
    public void preposeItem(M scResult){dataList.add(0,scResult);}
    public void preposeList(List<M> items){
        dataList.addAll(0,items);
    }

    public M getLastItem(){
        if(dataList != null){
            int size =  dataList.size();
            if(size > 0){
                try{
                    M m = dataList.get(size -1);
                    return m;
                }catch (Exception e){e.printStackTrace();}
            }
        }
        return null;
    }

    /**
     * 列表元素按照equals对比，itemt修改了，同步对应的List集合
     * */
    public void updateData(M item){
        if(dataList == null || item == null)
            return;
        int index = -1;
        // Only the first element equal to item is replaced; with equal entries at indexes 1 and 2,
        // only index 1 changes.
        for (int i = 0,l = dataList.size();i < l;i++) {
            if(dataList.get(i).equals(item)){
                index = i;
                break;
            }
        }
        if(index != -1)
            try {
                dataList.set(index,item);
                notifyDataSetChanged();
            }catch (Exception e){e.printStackTrace();}
    }
}
