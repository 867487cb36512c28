/*
 * Feeds the published-video rows to a RecyclerView and keeps a per-item selection flag for delete
 * mode. In normal mode a row shows its date, cover, title, a star picture for its score and a
 * share button, and a tap opens the detail screen. In delete mode the share button and side lines
 * are hidden and a check button is shown, and tapping the row toggles that button. Each selection
 * change reports the selected and total counts back through XyFunnydubOwnDubSubView. The fragment
 * then reads the selected IDs, and after the server confirms, it calls deleteDatas to drop those
 * rows.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;

import java.util.List;

public class XyFunnydubPublishedAdapter extends RecyclerView.Adapter implements XyFunnydubOwnDubInterface {

    private Context context;
    private List<XyFunnydubPublishedVideo> datas;
    private boolean isDelete = false;
    private XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView;

    public XyFunnydubPublishedAdapter(XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView, List<XyFunnydubPublishedVideo> datas){
        this.xyFunnydubOwnDubSubView = xyFunnydubOwnDubSubView;
        // The view passed in must be an XyFunnydubOwnDubSubFragment, because its context is taken
        // through this cast.
        this.context = ((XyFunnydubOwnDubSubFragment)xyFunnydubOwnDubSubView).getContext();
        this.datas = datas;
    }

    public void setDatas(List<XyFunnydubPublishedVideo> datas) {
        // Keeps the given list itself, so later removals and appends change the caller's list too.
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public String getSelectIdArray(){
        String idArray = "";
        // Walks from the end, so IDs come out in reverse list order, each followed by a comma.
        // With IDs 3 and 5 selected at positions 0 and 1 the result is "5,3,". With nothing
        // selected it is an empty string.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                idArray += datas.get(i).getID() + ",";
            }
        }
        return idArray;
    }

    public void deleteDatas(){
        // Removing from the end leaves the indexes not yet visited in place.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                datas.remove(i);
            }
        }
        this.notifyDataSetChanged();
    }

    public void addDatas(List<XyFunnydubPublishedVideo> datas) {
        // Appends to the list already held, so a list must have been set first.
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void setDelete(boolean isDelete){
        if (datas == null){
            return;
        }
        this.isDelete = isDelete;
        // Leaving delete mode clears every selection; entering it reports the current counts
        // straight away.
        if (!isDelete) {
            for (XyFunnydubPublishedVideo data : datas) {
                data.setSelect(false);
            }
        }else {
            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(),getItemCount());
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new XyFunnydubOwnDubViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        XyFunnydubOwnDubViewHolder holder = (XyFunnydubOwnDubViewHolder) viewHolder;
        XyFunnydubPublishedVideo data = datas.get(position);
        // Only the first row shows the top spacer.
        if (position == 0){
            holder.space.setVisibility(View.VISIBLE);
        } else {
            holder.space.setVisibility(View.GONE);
        }
        try {
            holder.tv_day.setText(data.getDay());
            holder.tv_month.setText(data.getMonth() + "月");
            holder.sdv_video_img.setImageURI(data.getVideoImageAddress() == null ? null : Uri.parse(data.getVideoImageAddress()));
            holder.tv_title.setText(data.getVideoTitle());
            holder.ib_check.setSelected(data.isSelect());

            // The score picks the picture: 90 or more is four stars, 80 to 89 three, 60 to 79 two,
            // and below 60 one. For example, 85 gives three stars.
            int id = R.drawable.xyfunnydub_item_owndub_onestar;
            if (data.getTotalScore() >= 90){
                id = R.drawable.xyfunnydub_item_owndub_fourstar;
            } else if (data.getTotalScore() >= 80){
                id = R.drawable.xyfunnydub_item_owndub_threestar;
            } else if (data.getTotalScore() >= 60){
                id = R.drawable.xyfunnydub_item_owndub_twostar;
            }
            holder.iv_score.setBackgroundResource(id);

            // 分享
            holder.tv_share.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            xyFunnydubOwnDubSubView.shareOut(data);
                        }
                    }
            );
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In delete mode a tap on the row acts as a tap on its check button.
                            if (isDelete){
                                holder.ib_check.performClick();
                                return;
                            }
                            xyFunnydubOwnDubSubView.toPublishedVideoDetail(data);
                        }
                    }
            );
            if (isDelete) {
                holder.line_left.setVisibility(View.GONE);
                holder.line_right.setVisibility(View.GONE);
                holder.tv_share.setVisibility(View.GONE);
                holder.ib_check.setVisibility(View.VISIBLE);
                holder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);
                // The check listener is set only in delete mode. It flips the item's flag and the
                // button state together, then reports the new counts.
                holder.ib_check.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!data.isSelect()){
                                    v.setSelected(true);
                                    data.setSelect(true);
                                }else {
                                    v.setSelected(false);
                                    data.setSelect(false);
                                }
                                xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(),getItemCount());
                            }
                        }
                );
            } else {
                holder.line_left.setVisibility(View.VISIBLE);
                holder.line_right.setVisibility(View.VISIBLE);
                holder.tv_share.setVisibility(View.VISIBLE);
                holder.ib_check.setVisibility(View.GONE);
                holder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
            }
        }catch (Exception e){
            // Any bind error is printed, and the row may stay partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * Counts the selected items, giving 0 when no list is set.
     */
    private int getSelectNum(){
        if (datas == null){
            return 0;
        }
        int num = 0;
        for (XyFunnydubPublishedVideo info :
                datas
                ) {
            if (info.isSelect()){
                num ++;
            }
        }
        return num;
    }

}
