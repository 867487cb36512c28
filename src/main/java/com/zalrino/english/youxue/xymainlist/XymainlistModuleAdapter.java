/*
 * Supplies module entries to a RecyclerView and passes download progress on to the rows. Each
 * bound holder is kept in displayHolders, added on bind and removed on recycle.
 * onDownloadStateChanged posts to the main looper and updates only tracked holders whose data is
 * the very object that changed. The list view handed in must be a XymainlistModuleListFragment,
 * since its activity is used as the context.
 */
package com.zalrino.english.youxue.xymainlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块数据装配器
 */
public class XymainlistModuleAdapter extends RecyclerView.Adapter implements XymainlistDownloadManager.ModularDownloadObserver {

    private XymainlistModuleListView moduleListView;
    private Context context;
    private List<XymainlistModuleInfo> datas;
    private List<XymainlistModuleViewHolder> displayHolders = new ArrayList<>();
    public XymainlistModuleAdapter(XymainlistModuleListView moduleListView, List<XymainlistModuleInfo> datas) {
        this.moduleListView = moduleListView;
        this.context = ((XymainlistModuleListFragment)moduleListView).getActivity();
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
    }

    public void setDatas(List<XymainlistModuleInfo> datas) {
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
        // Any list replaces the old one and triggers a full rebind, with no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XymainlistModuleViewHolder(moduleListView,parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XymainlistModuleViewHolder viewHolder = (XymainlistModuleViewHolder) holder;
        viewHolder.setData(datas.get(position));
        // The contains check stops duplicates when a holder still in the list is bound again to
        // another position without being recycled first.
        if (!displayHolders.contains(viewHolder)) displayHolders.add(viewHolder);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled holders leave the list, so progress updates never reach rows that are off
        // screen.
        displayHolders.remove((XymainlistModuleViewHolder) holder);
    }

    @Override
    public void onDownloadStateChanged(final XymainlistModuleInfo data) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The download callback may arrive on another thread, so holder updates are posted to the
        // UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<displayHolders.size();i++) {
                    XymainlistModuleViewHolder holder=displayHolders.get(i);
                    // Compares by reference, so a module object replaced by setDatas with a new
                    // but equal instance no longer matches and its row is not updated.
                    if (data==holder.getData()) {
                        holder.setProgress();
                    }
                }
            }
        });
    }

}
