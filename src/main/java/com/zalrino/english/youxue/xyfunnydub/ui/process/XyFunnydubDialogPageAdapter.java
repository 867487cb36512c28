/*
 * Backs a ViewPager with one page per dubbing dialogue line and updates those pages as recording
 * goes on. instantiateItem inflates a page and fills its counter, text and duration. It then shows
 * either the recorded state (score image, coloured words, playback button) or the not-yet-dubbed
 * state (progress bar, tips, time). Each live page's holder stays in dialogViewHolders until
 * destroyItem drops it. The DubbingCallback methods find a page by matching their position against
 * that list, and because getItemPosition returns POSITION_NONE, setDatas rebuilds every page.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.cylafen.zalrino.media.evalvoice.EvaluateUtils;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class XyFunnydubDialogPageAdapter extends PagerAdapter implements XyFunnydubDubbingFragment.DubbingCallback {

    /**
     * Receives controllVideoRangeSilence when a recorded line is played back.
     */
    private XyFunnydubDubbingView xyFunnydubDubbingView;

    private Context context;

    private Typeface typeface;

    private List<XyFunnydubVideoDialogInfo> datas=new ArrayList<>();

    /**
     * Holders of the pages currently attached to the pager; a callback for a position with no
     * holder here changes nothing.
     */
    private List<DialogViewHolder> dialogViewHolders=new ArrayList<>();

    private LayoutInflater inflater;

    public XyFunnydubDialogPageAdapter(Context context, XyFunnydubDubbingView xyFunnydubDubbingView, List<XyFunnydubVideoDialogInfo> datas){
        this.context=context;
        this.xyFunnydubDubbingView=xyFunnydubDubbingView;
        this.datas=datas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded once and shared by the title of every page.
        typeface = Typeface.createFromAsset(context.getAssets(), "youxue/xyfunnydub/fonts/SourceSansProBold.ttf");
    }

    public void setDatas(List<XyFunnydubVideoDialogInfo> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    /**
     * Drops the page's holder before removing its view, so later callbacks no longer reach a
     * detached page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        DialogViewHolder viewHolder = (DialogViewHolder)view.getTag();
        if(viewHolder!=null){
            dialogViewHolders.remove(viewHolder);
        }
        container.removeView(view);
    }

    /**
     * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged in setDatas
     * destroys and re-creates all pages instead of keeping stale ones.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DialogViewHolder viewHolder = new DialogViewHolder();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.xyfunnydub_item_dubbing_dialogs, null);

        viewHolder.position=position;
        viewHolder.count =  (TextView)layout.findViewById(R.id.tv_count);
        viewHolder.title =  (TextView)layout.findViewById(R.id.tv_text);
        viewHolder.progressBar =  (ProgressBar)layout.findViewById(R.id.pb_progress);
        viewHolder.tips =  (TextView)layout.findViewById(R.id.tv_tips);
        viewHolder.time =  (TextView)layout.findViewById(R.id.tv_time);
        viewHolder.result = (ImageView)layout.findViewById(R.id.iv_result);
        viewHolder.playback =  (ImageView)layout.findViewById(R.id.iv_palyback);

        final XyFunnydubVideoDialogInfo bean = datas.get(position);

        // The counter is one-based: position 0 of 5 lines shows "1/5".
        viewHolder.count.setText((position+1)+"/"+getCount());
        viewHolder.title.setText(bean.getDialogueText());

        viewHolder.title.setTextColor(0xFF97959E);
        viewHolder.title.setTypeface(typeface);


        // Line length in seconds, rounded half-up to two places: a line from 1.2 to 3.456 gives
        // about 2.256, shown as "2.26S".
        float dialogTime = bean.getEndTime() - bean.getStartTime();
        dialogTime = new BigDecimal(dialogTime).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        viewHolder.time.setText(dialogTime+"S");
        // isRecord picks the state: a recorded line shows its result, and any other line shows the
        // empty recording state.
        if(bean.isRecord()){
            isDubed(bean,viewHolder);
            }else{
            notDub(viewHolder);
        }

        container.addView(layout);

        layout.setTag(viewHolder);
        // The id is the page position, while the tag lets destroyItem get back to the holder.
        layout.setId(position);

        dialogViewHolders.add(viewHolder);

        return layout;
    }

    /**
     * Switches a page to the recorded state: hides progress, tips and time, shows the score image,
     * colours the title through EvaluateUtils from the line's words, and wires playback to the
     * local recording.
     */
    private void isDubed(final XyFunnydubVideoDialogInfo bean, DialogViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.tips.setVisibility(View.GONE);
        viewHolder.time.setVisibility(View.GONE);

        viewHolder.result.setVisibility(View.VISIBLE);
        viewHolder.playback.setVisibility(View.VISIBLE);

        setResult(viewHolder.result,bean);

        EvaluateUtils.setViewTextColor(viewHolder.title, bean.getWords());

        viewHolder.playback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the saved recording and asks the dubbing view for its silent range
                // playback of the video.
                MediaPlayerUtil.playFromSdCard(context, bean.getLocalRecordPath());
                xyFunnydubDubbingView.controllVideoRangeSilence();
            }
        });
    }

    /**
     * Resets a page to the recording state with progress at zero; start relies on this after it
     * sets the bar's maximum.
     */
    private void notDub(DialogViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.tips.setVisibility(View.VISIBLE);
        viewHolder.time.setVisibility(View.VISIBLE);

        viewHolder.result.setVisibility(View.GONE);
        viewHolder.playback.setVisibility(View.GONE);

        viewHolder.progressBar.setProgress(0);
    }

    /**
     * Maps the score to one of five images by the lower bounds 90, 80, 60 and 40; for example 85
     * gives fish_4, and 39 or less keeps fish_1.
     */
    private void setResult(ImageView result, XyFunnydubVideoDialogInfo bean) {
        int id = R.drawable.xyfunnydub_fuction_speak_action_fish_1;

        if(bean.getScore() >= 90){
            id = R.drawable.xyfunnydub_fuction_speak_action_fish_5;
        }else if(bean.getScore() >= 80){
            id = R.drawable.xyfunnydub_fuction_speak_action_fish_4;
        }else if(bean.getScore() >= 60){
            id = R.drawable.xyfunnydub_fuction_speak_action_fish_3;
        }else if(bean.getScore() >= 40){
            id = R.drawable.xyfunnydub_fuction_speak_action_fish_2;
        }

        result.setBackgroundResource(id);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        if(datas==null){
            return 0;
        }else{
            return datas.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void start(int position,int maxTime) {
        for(DialogViewHolder dialogViewHolder:dialogViewHolders){
            if(position==dialogViewHolder.position){
                dialogViewHolder.progressBar.setMax(maxTime);
                notDub(dialogViewHolder);
                return;
            }
        }
    }

    @Override
    public void recording(int position,int counter) {
        for(DialogViewHolder dialogViewHolder:dialogViewHolders){
            if(position==dialogViewHolder.position){
                dialogViewHolder.progressBar.setProgress(counter);
                return;
            }
        }
    }

    @Override
    public void success(int position) {
        final XyFunnydubVideoDialogInfo bean = datas.get(position);
        for(DialogViewHolder dialogViewHolder:dialogViewHolders){
            if(position==dialogViewHolder.position){
                isDubed(bean,dialogViewHolder);
                return;
            }
        }
    }

    @Override
    public void error(int position) {
        final XyFunnydubVideoDialogInfo bean = datas.get(position);
        for(DialogViewHolder dialogViewHolder:dialogViewHolders){
            if(position==dialogViewHolder.position){
                if(bean.isRecord()){
                    isDubed(bean,dialogViewHolder);
                }else{
                    notDub(dialogViewHolder);
                }
                return;
            }
        }
    }

    /**
     * Views of one page plus the position it was built for, which the callbacks match against.
     */
    public class DialogViewHolder {
        int position;
        TextView count;
        TextView title;
        ProgressBar progressBar;
        TextView tips;
        TextView time;
        ImageView result;
        ImageView playback;
    }
}
