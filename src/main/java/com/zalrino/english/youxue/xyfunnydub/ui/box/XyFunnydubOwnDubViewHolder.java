/*
 * Holds the views of one published-video row, inflated from the own-dub list item layout with
 * R.id.class passed to the base holder.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.cylafen.kinsun.core.holder.ViewHolder;

public class XyFunnydubOwnDubViewHolder extends ViewHolder {

    /**
     * These fields are package-visible and are not assigned in this class;
     * XyFunnydubPublishedAdapter reads them when it binds a row.
     */
    TextView tv_day;
    TextView tv_month;
    SimpleDraweeView sdv_video_img;
    View line_left;
    TextView tv_share;
    ImageView iv_score;
    TextView tv_title;
    View space;
    PercentRelativeLayout prl_down;
    ImageButton ib_check;
    View line_right;


    public XyFunnydubOwnDubViewHolder(ViewGroup parent) {
        super(parent, R.id.class, R.layout.xyfunnydub_item_owndub_list);
    }
}
