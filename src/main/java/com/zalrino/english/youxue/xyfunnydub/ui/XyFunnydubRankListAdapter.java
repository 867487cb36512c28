/*
 * Shows ranking rows of dub entries in a RecyclerView, each with avatar, name, time, like count,
 * score and a star badge derived from the score. When built as a rank list, each row also shows a
 * rank: a picture for ranks 1 to 3 and a number otherwise, and the first row gets its own styling
 * and may replace the rank with a message. The adapter keeps the caller's list and changes it in
 * place through setDatas and addDatas. Clicks reach an optional listener with the position read
 * back from the row's tag, which onBindViewHolder writes on every bind.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubImageUtils;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;

import java.util.List;

public class XyFunnydubRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<XyFunnydubRankBean> datas;
    /**
     * When false, onBindViewHolder hides both the rank picture and the rank number, and the first
     * row gets no special handling.
     */
    private boolean isRankList = true;

    /**
     * Badges for ranks 1, 2 and 3, indexed by rank minus one.
     */
    private int[] topThreeImg = {
            R.drawable.xyfunnydub_dub_rank_list_first,
            R.drawable.xyfunnydub_dub_rank_list_second,
            R.drawable.xyfunnydub_dub_rank_list_third
    };

    public XyFunnydubRankListAdapter(Context context, List<XyFunnydubRankBean> datas, boolean isRankList) {
        this.context = context;
        this.datas = datas;
        this.isRankList = isRankList;
    }

    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Clears and refills the list held since construction rather than swapping references, so the
     * caller's list object changes too; then every row is rebound.
     */
    public void setDatas(List<XyFunnydubRankBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public List<XyFunnydubRankBean> getDatas() {
        return datas;
    }

    /**
     * Appends to the held list, as used for later pages, and rebinds every row rather than only
     * the new range.
     */
    public void addDatas(List<XyFunnydubRankBean> datas) {
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.xyfunnydub_item_dub_rank_list, null);
        DubRankListHolder vh = new DubRankListHolder(view);
        // The adapter is the one listener for all rows; the row is identified by the tag written
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DubRankListHolder dubRankListHolder = (DubRankListHolder) holder;
        XyFunnydubRankBean data = datas.get(position);
        if (isRankList) {
            // The first row is drawn apart from the rest: a thick bottom line instead of the thin
            // one, and for ranks above 3 white text on its own background shape.
            if (position == 0) {
                // A video id of "-1" means this row has no rank, so the rank area is hidden and
                // one of two fixed messages is shown, chosen by whether the current user's type is
                // "12".
                if ("-1".equals(data.getVideoId())) {
                    dubRankListHolder.rankOut.setVisibility(View.VISIBLE);
                    dubRankListHolder.rankLayout.setVisibility(View.INVISIBLE);
                    String userType = XyFunnydubModuleService.getInstance().iUser().getUserType();
                    if ("12".equals(userType)) {
                        dubRankListHolder.rankOut.setText("老师不参与排名");
                    } else {
                        dubRankListHolder.rankOut.setText("暂未进入榜单");
                    }
                } else {
                    dubRankListHolder.rankOut.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankLayout.setVisibility(View.VISIBLE);
                    // Ranks 1 to 3 use the picture badge, e.g. sort 2 reads topThreeImg[1]; a sort
                    // of 0 or less skips setting the picture but still shows the picture view.
                    if (data.getSort() <= 3) {
                        if (data.getSort() > 0) {
                            dubRankListHolder.rankIV.setBackgroundResource(topThreeImg[data.getSort() - 1]);
                        }
                        dubRankListHolder.rankIV.setVisibility(View.VISIBLE);
                        dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
                    } else {
                        dubRankListHolder.rankTV.setText("" + data.getSort());
                        dubRankListHolder.rankTV.setTextColor(Color.WHITE);
                        dubRankListHolder.rankTV.setBackgroundResource(R.drawable.xyfunnydub_shape_dub_rank_self);
                        dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                        dubRankListHolder.rankTV.setVisibility(View.VISIBLE);
                    }
                }
                dubRankListHolder.bigLine.setVisibility(View.VISIBLE);
                dubRankListHolder.line.setVisibility(View.INVISIBLE);
            } else {
                dubRankListHolder.rankOut.setVisibility(View.INVISIBLE);
                dubRankListHolder.rankLayout.setVisibility(View.VISIBLE);
                dubRankListHolder.bigLine.setVisibility(View.INVISIBLE);
                dubRankListHolder.line.setVisibility(View.VISIBLE);
                // Rows after the first: ranks above 3 show the number in grey on the list shape,
                // the rest use the picture badge as in the first row.
                if (data.getSort() > 3) {
                    dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankTV.setText("" + data.getSort());
                    dubRankListHolder.rankTV.setTextColor(Color.parseColor("#787a7b"));
                    dubRankListHolder.rankTV.setBackgroundResource(R.drawable.xyfunnydub_shape_dub_rank_list);
                    dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankTV.setVisibility(View.VISIBLE);
                } else {
                    if (data.getSort() > 0) {
                        dubRankListHolder.rankIV.setBackgroundResource(topThreeImg[data.getSort() - 1]);
                    }
                    dubRankListHolder.rankIV.setVisibility(View.VISIBLE);
                    dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
            dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
        }
        setImageByUri(data.getUserImage(), dubRankListHolder.head);
        dubRankListHolder.name.setText(data.getTrueName());
        dubRankListHolder.time.setText(data.getCreateTime());
        dubRankListHolder.zanTV.setText("" + data.getNumberOfOraise());
        dubRankListHolder.scoreTV.setText(data.getTotalScore());
        // Star badge from the score string: 90 and up gives four stars, 80 to under 90 three, 60
        // to under 80 two, below 60 one; e.g. "85.5" parses to 85.5 and gets three stars. A string
        // Float.parseFloat cannot read throws NumberFormatException.
        if (!TextUtils.isEmpty(data.getTotalScore())) {
            int imgId = R.drawable.xyfunnydub_dub_rank_list_one_star;
            float score = Float.parseFloat(data.getTotalScore());
            if (score >= 90f) {
                imgId = R.drawable.xyfunnydub_dub_rank_list_four_star;
            } else if (score >= 80f) {
                imgId = R.drawable.xyfunnydub_dub_rank_list_three_star;
            } else if (score >= 60f) {
                imgId = R.drawable.xyfunnydub_dub_rank_list_two_star;
            }
            dubRankListHolder.scoreIV.setBackgroundResource(imgId);
        } else {
            // Resource 0 removes the background so a recycled row keeps no earlier badge.
            dubRankListHolder.scoreIV.setBackgroundResource(0);
        }
        // Written on every bind, so the tag follows the row when it is recycled to another
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        // The position is the tag from the last bind; with no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Caches the row's child views once at creation so binding does no view lookups.
     */
    public class DubRankListHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView head;
        TextView name;
        TextView time;
        TextView zanTV;
        ImageView zanIV;
        TextView scoreTV;
        ImageView scoreIV;
        TextView rankOut;
        PercentRelativeLayout rankLayout;
        ImageView rankIV;
        TextView rankTV;
        View line;
        View bigLine;

        public DubRankListHolder(View itemView) {
            super(itemView);
            rankOut = (TextView) itemView.findViewById(R.id.tv_rank_out);
            rankLayout = (PercentRelativeLayout) itemView.findViewById(R.id.prl_rank);
            rankIV = (ImageView) itemView.findViewById(R.id.iv_rank);
            rankTV = (TextView) itemView.findViewById(R.id.tv_rank);
            head = (SimpleDraweeView) itemView.findViewById(R.id.img_photo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            zanIV = (ImageView) itemView.findViewById(R.id.iv_diandan);
            zanTV = (TextView) itemView.findViewById(R.id.tv_dianzan);
            scoreTV = (TextView) itemView.findViewById(R.id.tv_resut);
            scoreIV = (ImageView) itemView.findViewById(R.id.iv_resut);
            line = itemView.findViewById(R.id.v_bottom_line);
            bigLine = itemView.findViewById(R.id.v_bottom_big_line);
        }
    }

    /**
     * Loads the avatar at 200 by 200 only when the new address is non-empty and differs from the
     * string held in the view's tag, so rebinding the same address skips the load; a null or empty
     * address clears the image. A null view does nothing.
     */
    public void setImageByUri(String userImage, SimpleDraweeView mImg) {
        if (mImg != null) {
            String uri = null;
            if (mImg.getTag() != null) {
                uri = (String) mImg.getTag();
            }
            if (userImage != null && !userImage.equals("") && !userImage.equals(uri)) {
                XyFunnydubImageUtils.load(Uri.parse(userImage), mImg, 200, 200);
            } else if (TextUtils.isEmpty(userImage)) {
                mImg.setImageURI((Uri) null);
            }
        }
    }
}
