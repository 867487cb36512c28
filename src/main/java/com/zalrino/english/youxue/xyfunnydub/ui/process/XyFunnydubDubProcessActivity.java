/*
 * Hosts one dubbing session: it plays the full video for a chosen item, shows the dubbing fragment
 * in the content area, and serves as the XyFunnydubDubProcessView the fragments call to control
 * playback. initFragment reads the intent extras, starts the video and only then opens the dubbing
 * fragment, which seeks on the video manager. Rotation switches the video box between full screen
 * and a 16:9 strip. Back either leaves full screen, or saves the item as a draft, drops it from
 * the unpublished list and returns to the screen named by the entry path.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoFragmentActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResolutionUtil;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubVideoViewManager;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XyFunnydubDubProcessActivity extends YouxueBaseBarNoFragmentActivity implements XyFunnydubDubProcessView,View.OnClickListener {

    public static final String ARGUMENT = "argument";

    @Onclick
    private ImageButton ib_back;
    private PercentRelativeLayout prl_video;

    /**
     * Item being dubbed, taken from the "Bean" extra; saveVideoInfo stamps and stores it.
     */
    private XyFunnydubVideoInfo data;
    private XyFunnydubVideoViewManager videoViewManager;

    private XyFunnydubDubbingFragment funnydubDubbingFragment;
    private String resourcePath;
    /**
     * Simple class name of the screen that opened this one; onClick uses it to decide where back
     * leads.
     */
    private String comeInPath;

    /**
     * True while in landscape; onBackPressed and the back button use it to leave full screen
     * first.
     */
    private Boolean mIsFullScreen = false;

    /**
     * Line to open first, from the "DialogIndex" extra, defaulting to 0.
     */
    private int dialogIndex = 0;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_fragment_dub_process;
    }

    @Override
    public void initFragment() {
        showContentView();

        // Extras must be read first, because the video path is built from data and resourcePath:
        // "/res/", video number "12" and file "full.mp4" give "/res/12/full.mp4".
        initData();
        playVedio(resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo());
        // Runs after playVedio because switchToDubbing seeks on the manager that playVedio
        // creates.
        switchToDubbing();
    }

    private void initData() {
        Intent intent = getIntent();
        data = (XyFunnydubVideoInfo)intent.getSerializableExtra("Bean");
        resourcePath = intent.getStringExtra("SourcePath");
        comeInPath = intent.getStringExtra("YxComeInPath");
        dialogIndex =  intent.getIntExtra("DialogIndex",0);
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only triggers the back button, which forces portrait.
        if (mIsFullScreen) {
            ib_back.performClick();
            return;
        }
        super.onBackPressed();
        ib_back.performClick();
    }

    @Override
    public XyFunnydubVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar and the player controls and lets the video fill its
        // parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(linearParams);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            // Width comes from this helper's display metrics; a 1080-pixel-wide screen gives
            // 607.5, truncated to a height of 607.
            XyFunnydubResolutionUtil resolutionUtil = new XyFunnydubResolutionUtil(rootActivity);
            // 16:9 video height for the current screen width
            int height = (int) (resolutionUtil.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            prl_video.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            if(mIsFullScreen){
                // In full screen, back only forces portrait and neither saves nor leaves.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {

                // Clearing the unpublished entry and saving the draft both run before any
                // navigation, on every back press outside full screen.
                clearNotPublish();
                saveVideoInfo();

                // An empty entry path just finishes, a known entry path reopens that screen before
                // finishing, and any other value opens nothing and leaves this screen open.
                if(TextUtils.isEmpty(comeInPath)){
                    finish();
                }else{
                    if(XyFunnydubOwnDubActivity.class.getSimpleName().equals(comeInPath)){
                        Intent intent = new Intent(rootActivity, XyFunnydubOwnDubActivity.class);
                        intent.putExtra("SourcePath",resourcePath);
                        // Opens the own-dub screen on its page index 2.
                        intent.putExtra("CurrentPage",2);
                        startActivity(intent);
                        finish();
                    }else if(XyXyFunnydubVideoInfoActivity.class.getSimpleName().equals(comeInPath)
                            ||XyFunnydubResultActivity.class.getSimpleName().equals(comeInPath)){
                        Intent intent = new Intent(rootActivity, XyXyFunnydubVideoInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Bean", data);
                        bundle.putString("SourcePath", resourcePath);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void switchToDubbing() {
        // The fragment is created once with the starting line; later calls reuse it and only reset
        // its dialogue pager.
        if(funnydubDubbingFragment==null){
            funnydubDubbingFragment = XyFunnydubDubbingFragment.newInstance(dialogIndex);
        }else{
            funnydubDubbingFragment.resetDialogPager();
        }
        // Every switch rewinds the video to the start.
        videoViewManager.seekTo(0L);
        switchFragment(funnydubDubbingFragment);
    }

    @Override
    public void switchToDubResult(String composePath,int _dialogIndex) {
        // Passes the item, its resource path and the current line to the result screen, then
        // closes this one.
        Intent intent = new Intent(rootActivity, XyFunnydubResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putSerializable("SourcePath", resourcePath);
        bundle.putInt("DialogIndex",_dialogIndex);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void playVedio(String videoUrl) {
        // The manager is created on the first call only; later calls play the new URL in the same
        // manager.
        if (videoViewManager == null) {
           videoViewManager = new XyFunnydubVideoViewManager(rootActivity,prl_video, videoUrl,null);
        }
        videoViewManager.playVideo(videoUrl);
    }

    @Override
    public void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence) {
        // isSilence picks the manager's silent range playback over the normal one.
        if(isSilence){
            videoViewManager.controllVideoRangeSilence(startTimeMills, endTimeMills);
        }else{
            videoViewManager.controllVideoRange(startTimeMills, endTimeMills);
        }

    }

    @Override
    public  void setVideoPause() {
        // Volume is set to zero before pausing, and setVideoPlay restores full volume before
        // starting.
        videoViewManager.setVolume(0.0f);
        videoViewManager.pause();
    }

    @Override
    public void setVideoPlay(){
        videoViewManager.setVolume(1.0f);
        videoViewManager.start();
    }

    @Override
    public void setVideoVolume(float volumeLeftAndRight) {
        videoViewManager.setVolume(volumeLeftAndRight);
    }

    @Override
    public void setFullScreenBtnVisiable(boolean isVisiable) {
        // The null check allows calls before playVedio has created the manager.
        if(videoViewManager!=null){
            videoViewManager.setFullScreenBtnVisiable(isVisiable);
        }
    }

    /**
     * Stores the item at the head of the JSON draft list and replaces any earlier entry with the
     * same ID. Date fields are set only on the first save, when time is zero or less;
     * Calendar.MONTH counts from 0, so March is stored as "3".
     */
    private void saveVideoInfo() {
        Calendar c= Calendar.getInstance();
        if(data.getTime()<=0){
            data.setTime(System.currentTimeMillis());
            data.setDay(c.get(Calendar.DATE) + "");
            data.setMonth(c.get(Calendar.MONTH)+1 + "");
        }
        data.setResourcePath(resourcePath);
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        try {
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + XyFunnydubModuleService
                    .getInstance().iDigitalBooks().getDigitalBookAppId()+"yx_file_not_compose_video_info.txt");
            // Gson gives null for an empty file, and that case starts a new list.
            List<XyFunnydubVideoInfo> datas = new Gson().fromJson(jsonString, new TypeToken<List<XyFunnydubVideoInfo>>(){}.getType());
            if(datas==null){
                datas = new ArrayList<>();
            }else{
                // Walks backwards so that removing an entry does not shift the entries still to be
                // checked.
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if(datas.get(i).getID().equals(data.getID())){
                        datas.remove(i);
                    }
                }
            }
            // The newest save goes to index 0.
            datas.add(0,data);
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator+XyFunnydubModuleService
                    .getInstance().iDigitalBooks().getDigitalBookAppId()+"yx_file_not_compose_video_info.txt");
            // The toast appears only when both reading and writing succeeded.
            ToastUtil.ToastString(rootActivity, "已存至草稿箱");
        } catch (Exception e) {
            // Any failure, such as bad JSON or a stored entry without an ID, is printed, and the
            // draft is not written.
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry with this item's ID from the unpublished list; the file is rewritten
     * only when its content parsed to a list, so an empty file is left as it is.
     */
    private void clearNotPublish() {
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        try {
            String jsonNoPublishString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + XyFunnydubModuleService
                    .getInstance().iDigitalBooks().getDigitalBookAppId()+"yx_file_not_publish_video_info.txt");
            List<XyFunnydubVideoInfo> datasResult = new Gson().fromJson(jsonNoPublishString, new TypeToken<List<XyFunnydubVideoInfo>>(){}.getType());
            if (datasResult != null && datasResult.size() > 0) {
                for (int i = datasResult.size() - 1; i >= 0; i--) {
                    if (datasResult.get(i).getID().equals(data.getID())) {
                        datasResult.remove(i);
                    }
                }
            }
            if(datasResult!=null){
                iStorage.saveStringtoPath(new Gson().toJson(datasResult), File.separator+XyFunnydubModuleService
                        .getInstance().iDigitalBooks().getDigitalBookAppId()+"yx_file_not_publish_video_info.txt");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
