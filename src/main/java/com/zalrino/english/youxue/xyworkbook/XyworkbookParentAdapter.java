/*
 * ListView adapter with one row per page: each row shows the page's title and page range above a
 * nested list of the page's items. That nested list is driven by its own XyworkbookSonAdapter.
 * Item adapters register with EventBus when built and are collected in sonAdapters, so the
 * fragment's onDestroy can unregister them all through releaseSonAdapters. The pages list is the
 * same instance the fragment plays from, and item adapters read it through getEPages to reset play
 * flags across all pages.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEPage;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookETertiary;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookViewHolder;
import com.cylafen.kinsun.core.holder.HelperUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XyworkbookParentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int page, currLocation;
    private Activity context;
    private List<XyworkbookEPage> ePages;
    /**
     * Holds only the item adapters created for new rows; recycled rows reuse theirs, so this grows
     * at most once per inflated row.
     */
    private List<XyworkbookSonAdapter> sonAdapters = new ArrayList<>();

    public XyworkbookParentAdapter(Activity context, List<XyworkbookEPage> ePages) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ePages = ePages;
    }


    @Override
    public int getCount() {
        return ePages.size();
    }

    /**
     * Returns the held list itself, which item adapters walk to clear every item's isplay flag.
     */
    public List<XyworkbookEPage> getEPages() {
        return ePages;
    }


    @Override
    public Object getItem(int position) {
        // Returns the position rather than the page; callers needing the page read getEPages.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xyworkbook_act_adapter_item_parent, null);
        }
        TextView title = XyworkbookViewHolder.findViewById(convertView, R.id.tv_parent);

        XyworkbookLinSpecListView linearAbsView = XyworkbookViewHolder.findViewById(convertView, R.id.content);

        XyworkbookEPage ePage = ePages.get(position);

        List<XyworkbookETertiary> eTertiaries = ePages.get(position).getTertiaries();


        // Example: a page titled "Unit 1" with range "4-5" shows "Unit 1 | page 4-5".
        String secondtitle = ePage.Title + " | " + "page " + ePage.getPageRange();
        HelperUtil.initSetText(title, secondtitle);

        // A recycled row keeps its item adapter. It is rebound to this page's items and index, so
        // taps report the right page. A new item adapter registers with EventBus in its
        // constructor and is kept until releaseSonAdapters unregisters it.
        XyworkbookSonAdapter workBookSonAdapter = (XyworkbookSonAdapter) linearAbsView.getAdapter();
        if (workBookSonAdapter == null) {
            workBookSonAdapter = new XyworkbookSonAdapter(context, this, eTertiaries, ePages);
            sonAdapters.add(workBookSonAdapter);
            workBookSonAdapter.setDetailLocation(position);
            linearAbsView.setAdapter(workBookSonAdapter);
        } else {
            workBookSonAdapter.setData(eTertiaries);
            workBookSonAdapter.setDetailLocation(position);
            workBookSonAdapter.notifyDataSetChanged();
        }

        return convertView;
    }

    /**
     * Takes every item adapter made for this list off EventBus, when its screen is destroyed.
     */
    public void releaseSonAdapters() {
        // Unregisters each collected item adapter; it must run once when the list is torn down, or
        // they keep reacting to play messages.
        for (XyworkbookSonAdapter sonAdapter : sonAdapters) {
            EventBus.getDefault().unregister(sonAdapter);
        }
    }

}
