/*
 * Drives the dubbing step, in which the user records one audio line per dialog page and then
 * composes the final dub. The host activity supplies the video data, the resource folder and the
 * video playback, while a presenter performs recording and composing and reports back through the
 * view callbacks. The pager's current position is shared state: page changes, recording, progress,
 * success and error all act on that index. The pager is locked while a line records and unlocked
 * on success or error. The remaining-count label and the preview button track how many dialogs are
 * still unrecorded.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubCheckPermissionUtils;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubDubbingPresenter;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubDubbingPresenterImpl;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.MultiCallback;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.ExtGifImageView;
import xl.kings.gif.GifLoader;

/**
 * 描述：配音环节
 */
public class XyFunnydubDubbingFragment extends YouxueBaseFragment implements XyFunnydubDubbingView, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Argument key for the starting dialog page, written by newInstance and read in onViewCreated.
     */
    public static final String KEY = "DialogIndex";

    @Onclick
    private TextView tv_preview;
    @Onclick
    private TextView tv_remain;
    @Onclick
    private ImageButton ib_record;

    private TextView tv_remain_title;
    private TextView tv_preview_title;

    private ExtGifImageView egiv_record_gif;
    private PercentRelativeLayout prl_dialog;
    private XyFunnydubViewPager vp_dialog;


    /**
     * The pager adapter, held under the callback type so recording progress can be pushed to the
     * page at a given position.
     */
    private DubbingCallback adapter;
    private XyFunnydubDubbingPresenter xyFunnydubDubbingPresenter;
    /**
     * Index of the dialog page being worked on, kept equal to the pager's selected page by
     * onPageSelected.
     */
    private int position;
    private String resourcePath;

    private XyFunnydubVideoInfo data;
    private XyFunnydubDubProcessView xyFunnydubDubProcessView;

    private long startTimeMills  = 0;
    private boolean recordPermission = false;
    private MediaPlayer assetMediaPlayer;
    private int dialogIndex = 0;

    /**
     * Passes the starting page through fragment arguments rather than a field, so the index is
     * read back in onViewCreated.
     */
    public static XyFunnydubDubbingFragment newInstance(int dialogIndex){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY,dialogIndex);
        XyFunnydubDubbingFragment funnydubDubbingFragment = new XyFunnydubDubbingFragment();
        funnydubDubbingFragment.setArguments(bundle);
        return funnydubDubbingFragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_fragment_dubbing;
    }

    @Override
    public void onViewCreated(View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null){
            // Falls back to page 0 when no index was supplied.
            dialogIndex = bundle.getInt(KEY,0);
        }
        // The host activity must be XyFunnydubDubProcessActivity, or this cast throws.
        xyFunnydubDubProcessView = (XyFunnydubDubProcessActivity) getActivity();
        resourcePath = xyFunnydubDubProcessView.getResourcePath();
        showContentView();

        //record-gif设置
        setRecordGifView();

        vp_dialog.addOnPageChangeListener(this);

        XyFunnydubCheckPermissionUtils permissionUtils = XyFunnydubCheckPermissionUtils.getinstance();
        recordPermission = permissionUtils.isHasAudioRecordingPermission(getActivity());

        //viewpager事件分发
        prl_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               // Forwards touches on the surrounding layout to the pager, so swiping outside the
               // pager's own bounds still changes pages.
               return vp_dialog.dispatchTouchEvent(event);
            }
        });
        xyFunnydubDubProcessView.setFullScreenBtnVisiable(false);

        resetDialogPager();
    }


    /**
     * Can run more than once: the presenter and adapter are created only the first time, and later
     * calls only swap in fresh dialog data and jump back to dialogIndex.
     */
    public void resetDialogPager() {
        //viewpager当前position
        position = dialogIndex;
        data = xyFunnydubDubProcessView.getData();
        //隐藏播放view
        tv_preview.setVisibility(View.INVISIBLE);
        tv_preview_title.setVisibility(View.INVISIBLE);
        // Shows how many dialogs are still unrecorded, and reveals the preview controls only when
        // that count is 0.
        int recordNum = getRecordNum(data.getChildren());
        tv_remain.setText(""+recordNum);
        if (recordNum == 0){
            tv_preview.setVisibility(View.VISIBLE);
            tv_preview_title.setVisibility(View.VISIBLE);
        }
        if (xyFunnydubDubbingPresenter == null){
            xyFunnydubDubbingPresenter = new XyFunnydubDubbingPresenterImpl(this);
        }
        if (adapter == null){
            adapter = new XyFunnydubDialogPageAdapter(rootActivity,this,data.getChildren());
            //viewpager设置
            vp_dialog.setOffscreenPageLimit(3);
            vp_dialog.setPageMargin(50);
            vp_dialog.setAdapter((XyFunnydubDialogPageAdapter) adapter);
        }else {
            ((XyFunnydubDialogPageAdapter)adapter).setDatas(data.getChildren());
        }
        // Jumps to the page without animation.
        vp_dialog.setCurrentItem(position,false);
        // After a one-second delay, limits video playback to the current dialog's time range,
        // passing false where the recording paths pass true. The position field is read when the
        // task runs, not when it is posted.
        vp_dialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                xyFunnydubDubProcessView.controllVideoRange(data.getChildren().get(position).getStartTimeMills(),data.getChildren().get(position).getEndTimeMills(),false);
            }
        },1000);
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }


    @Override
    public void onClick(View v) {
        if (v == tv_preview){
            // Stops any clip playback before composing begins.
            MediaPlayerUtil.stop();
            xyFunnydubDubbingPresenter.startCompose(data,resourcePath);
        }else if (v == ib_record){
            this.microphonePermissonTask();
        }else if (v == tv_remain){
            if (data != null && data.getChildren() != null){
                for (int i = 0;i<data.getChildren().size();i++){
                    if (data.getChildren().get(i) != null && !data.getChildren().get(i).isRecord()){

                    }else {
                        continue;
                    }
                    vp_dialog.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public void doAfterRequestMicrophonePerm() {
        super.doAfterRequestMicrophonePerm();
        startTimeMills  = System.currentTimeMillis();
        // Locks paging so the position cannot change while a line records. stopRecord and
        // recordError unlock it.
        vp_dialog.setNoScroll(true);
        xyFunnydubDubProcessView.setVideoPause();
        Log.d("recordTag", "1--->" + (System.currentTimeMillis() - startTimeMills));
        startRecord();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Each newly selected page restricts video playback to that dialog's start and end times.
        xyFunnydubDubProcessView.controllVideoRange(data.getChildren().get(position).getStartTimeMills(),data.getChildren().get(position).getEndTimeMills(),false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stops clip playback once a swipe starts settling onto a page.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            MediaPlayerUtil.stop();
        }
    }


    @Override
    public void startRecord() {
        final XyFunnydubVideoDialogInfo dialogBean = data.getChildren().get(position);
        // Line length is the dialog's end minus start times 1000, truncated to int. For example,
        // 1.5 and 4.0 give 2500.
        int period = (int) ((dialogBean.getEndTime()-dialogBean.getStartTime())*1000);
        adapter.start(position,period);
        egiv_record_gif.setVisibility(View.VISIBLE);
        ib_record.setVisibility(View.INVISIBLE);
        MediaPlayerUtil.stop();
        // Builds resourcePath + videoNumber + separator + dialogueNumber + ".mp3". For example,
        // "res/" + "12" + "/" + "3.mp3" gives "res/12/3.mp3". resourcePath is joined without a
        // separator, so it needs its own trailing one.
        final String recordPath = resourcePath+data.getVideoNumber()+ File.separator+data.getChildren().get(position).getDialogueNumber()+".mp3";

        Log.d("recordTag", "2--->" + (System.currentTimeMillis() - startTimeMills));
        assetMediaPlayer = new MediaPlayer();
        MediaPlayerUtil.playAssetSound(rootActivity,assetMediaPlayer,"youxue/xyfunnydub/soundEffect/ding.mp3");
        // Recording and the video range start only after the cue sound finishes. The cue's player
        // is then released and cleared.
        assetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("recordTag", "4--->" + (System.currentTimeMillis() - startTimeMills));
                xyFunnydubDubbingPresenter.startRecord(dialogBean,recordPath);
                xyFunnydubDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(),dialogBean.getEndTimeMills(),true);
                if (assetMediaPlayer != null){
                    assetMediaPlayer.release();
                    assetMediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void recording(final int progress) {
        // Switches to the UI thread before updating the page's progress.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.recording(position,progress);
            }
        });
    }

    @Override
    public void recordError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.ToastString(rootActivity,"评测失败，请重试");
                ib_record.setVisibility(View.VISIBLE);
                egiv_record_gif.setVisibility(View.GONE);
                adapter.error(position);
                vp_dialog.setNoScroll(false);
                // Restores video volume to full, and reverts the button, the gif and the pager
                // lock to their idle state.
                xyFunnydubDubProcessView.setVideoVolume(1f);
            }
        });
    }

    @Override
    public void stopRecord() {
        final XyFunnydubVideoDialogInfo dialogBean = data.getChildren().get(position);
        // Marks the line as recorded before recounting, so the remaining number already excludes
        // it.
        dialogBean.setRecord(true);
        final int remainNum = getRecordNum(data.getChildren());
        // Plays back the new recording from its local path and replays the dialog's video range.
        MediaPlayerUtil.playFromSdCard(rootActivity,dialogBean.getLocalRecordPath());
        xyFunnydubDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(),dialogBean.getEndTimeMills(),true);
        // remainNum is computed beforehand and is final, so the UI-thread block only applies the
        // result.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ib_record.setVisibility(View.VISIBLE);
                egiv_record_gif.setVisibility(View.GONE);
                adapter.success(position);
                tv_remain.setText("" + remainNum);
                if (remainNum == 0){
                    tv_preview_title.setVisibility(View.VISIBLE);
                    tv_preview.setVisibility(View.VISIBLE);
                }
                vp_dialog.setNoScroll(false);
            }
        });
    }

    @Override
    public void switchToDubResult(String composePath) {
        // Hands the composed file and the pager's current page to the host activity.
        xyFunnydubDubProcessView.switchToDubResult(composePath,vp_dialog.getCurrentItem());
    }

    @Override
    public void controllVideoRangeSilence() {
        XyFunnydubVideoDialogInfo dialogBean = data.getChildren().get(position);
        xyFunnydubDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(),dialogBean.getEndTimeMills(),true);
    }

    private void setRecordGifView() {
        // Both the animation and its MultiCallback come from GifLoader. Adding this view to the
        // callback lets the shared drawable invalidate it, so the record gif animates here.
        MultiCallback multiCallback = GifLoader.getInstance(getContext()).getCallback(R.drawable.xyfunnydub_dub_record);
        ExtGifDrawable gifDrawable = GifLoader.getInstance(getContext()).getGif(R.drawable.xyfunnydub_dub_record);
        egiv_record_gif.setImageDrawable(gifDrawable);
        multiCallback.addView(egiv_record_gif);
        gifDrawable.setCallback(multiCallback);

    }

    private void resetRecordFlag(List<XyFunnydubVideoDialogInfo> dubDialogBeans){
        for (XyFunnydubVideoDialogInfo dialogBean:dubDialogBeans){
            dialogBean.setRecord(false);
        }
    }

    /**
     * Counts dialogs not yet recorded, despite the name. For example, 5 dialogs with 2 recorded
     * return 3, and an empty list returns 0.
     */
    private int getRecordNum(List<XyFunnydubVideoDialogInfo> dubDialogBeans){
        int num = 0;
        for (XyFunnydubVideoDialogInfo dialogBean:dubDialogBeans){
            if (!dialogBean.isRecord()){
                num++;
            }
        }
        return num;
    }

    /**
     * Per-page notifications sent to the pager adapter: start carries the line length in
     * milliseconds, and recording carries the progress value passed to recording.
     */
    public interface DubbingCallback{
        void start(int position,int time);
        void recording(int position, int progress);
        void success(int position);
        void error(int position);
    }
}
