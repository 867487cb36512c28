/*
 * Lists the dialogue lines of one dub. Each row shows the line's text with word-level evaluation
 * colouring, its score turned into a count of one to five fish, and its place in the list as
 * "n/total". A single bold typeface is loaded from assets in the constructor and applied to every
 * row.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.cylafen.zalrino.media.evalvoice.EvaluateUtils;

import java.util.List;

public class XyFunnydubDialogDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<XyFunnydubVideoDialogInfo> datas;
    private Typeface typeface;

    public XyFunnydubDialogDetailAdapter(Context context, List<XyFunnydubVideoDialogInfo> datas) {
        this.context = context;
        this.datas = datas;
        // Loaded once here rather than per bind, because creating a typeface from an asset on
        // every bind would repeat the file read.
        typeface = Typeface.createFromAsset(context.getAssets(), "youxue/xyfunnydub/fonts/SourceSansProBold.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item's root layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.xyfunnydub_item_dub_dialog_detail, null);
        DubDialogHolder vh = new DubDialogHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DubDialogHolder dubRankListHolder = (DubDialogHolder) holder;
        XyFunnydubVideoDialogInfo data = datas.get(position);
        dubRankListHolder.text.setText(data.getDialogueText());
        dubRankListHolder.text.setTypeface(typeface);
        EvaluateUtils.setViewTextColor(dubRankListHolder.text, data.getWords());
        // Score thresholds: 90 and up gives 5 fish, 80 gives 4, 60 gives 3, 40 gives 2, and
        // anything lower stays 1. For example, 85 gives "×4" and 39 gives "×1".
        int fishNum = 1;
        if (data.getScore() >= 90) {
            fishNum = 5;
        } else if (data.getScore() >= 80) {
            fishNum = 4;
        } else if (data.getScore() >= 60) {
            fishNum = 3;
        } else if (data.getScore() >= 40) {
            fishNum = 2;
        }
        dubRankListHolder.fishNum.setText("×" + fishNum);

        // The index is 1-based. For example, position 2 of 7 items shows "3/7".
        dubRankListHolder.index.setText((position+1)+"/"+datas.size());
        // The divider is hidden on the last row only.
        dubRankListHolder.line.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, although onBindViewHolder itself assumes the list is
        // non-null.
        if (datas == null) return 0;
        return datas.size();
    }

    public class DubDialogHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView index;
        TextView fishNum;
        View line;

        public DubDialogHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_dialog);
            index = (TextView) itemView.findViewById(R.id.tv_index);
            fishNum = (TextView) itemView.findViewById(R.id.tv_fish_num);
            line = (View) itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
