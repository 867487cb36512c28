package com.zalrino.english.youxue.xyworkbook.entity;

import android.view.View;

import com.cylafen.kinsun.core.holder.ViewHolder;

/**
 * Row view lookup for the workbook's list adapters: the child views of a recycled row are found
 * once and kept in the row's tag cache (the core ViewHolder's).
 */
public class XyworkbookViewHolder {

    public static <T extends View> T findViewById(View view, int viewId) {
        return ViewHolder.findViewById(view, viewId);
    }
}
