/*
 * Shows the details of one dubbing video. The video bean and source path arrive as intent extras.
 * They are combined into video and cover paths, and a video view manager plays the video inline.
 * Under the player, a ViewPager holds three rank-list fragments; all three are kept alive so that
 * join-class refreshes and like-count updates reach every one. The playback position is saved on
 * pause and restored on resume. Landscape switches the player to fullscreen, and the back button
 * then only returns to portrait. The start button hands the same bean and path to the dub process
 * screen and closes this one.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoFragmentActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResolutionUtil;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubVideoViewManager;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XyXyFunnydubVideoInfoActivity extends YouxueBaseBarNoFragmentActivity implements View.OnClickListener, XyFunnydubVideoInfoView {

    @Onclick
    private ImageButton ib_back;
    private PercentRelativeLayout prl_video;
    private TextView tv_title, tv_desc;
    private RatingBar rb_difficulty;

    @Onclick
    private Button btn_start;

    private ViewPager vp_page;
    private XyFunnydubFragmentAdapter adapter;

    private XyFunnydubVideoInfo data;
    private String sourcePath;
    private String userType;
    /**
     * Set only by onConfigurationChanged: true in landscape, false otherwise. It decides whether
     * back leaves the screen or only rotates.
     */
    private Boolean mIsFullScreen = false;
    private XyFunnydubVideoViewManager videoViewManager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Captured in onPause and sought to in onResume. It starts at 0, so a resume with no earlier
     * pause seeks to the beginning.
     */
    private long videoCurrentPosition=0;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_activity_dub_video_info;
    }

    @Override
    public int getFragmentContentId() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onBackPressed() {
        // When fullscreen, the default back handling is skipped, and only ib_back's click handler
        // runs, which requests portrait.
        if (!mIsFullScreen) {
            super.onBackPressed();
        }
        ib_back.performClick();
    }

    /**
     * Must run before initView, which dereferences data and concatenates sourcePath.
     */
    private void initData() {
        Intent intent = getIntent();
        data = (XyFunnydubVideoInfo) intent.getSerializableExtra("Bean");
        sourcePath = intent.getStringExtra("SourcePath");
    }

    protected void initView() {
        userType = iUser().getUserType();
        tv_title.setText(data.getVideoTitle());
        // No separator is inserted between sourcePath and the video number, so sourcePath must end
        // with one. For example, "/res/" + "12" + "/" + "v.mp4" gives "/res/12/v.mp4".
        String videoUrl = sourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo();
        String videoImg = sourcePath + data.getVideoNumber() + File.separator + data.getVideoCover();
        videoViewManager = new XyFunnydubVideoViewManager(this, prl_video, videoUrl, videoImg);
        videoViewManager.play();
        // The rank pages: latest (0), class (1) and school (2). All stay built, since
        // refreshAfterJoinClass and onActivityResult reach every one of them.
        for (int i = 0; i < 3; i++) {
            fragments.add(XyXyFunnydubRankListFragment.newInstance(i));
        }
        adapter = new XyFunnydubFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps all three rank pages attached while the user
        // swipes.
        vp_page.setOffscreenPageLimit(fragments.size());
        vp_page.setAdapter(adapter);
    }

    @Override
    public void initFragment() {
        // Order matters: the content view is shown, then the intent extras are read, then the
        // views that depend on them are built.
        showContentView();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until initView has created the player; both lifecycle hooks guard against that.
        if(videoViewManager!=null){
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoViewManager!=null){
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // videoViewManager is used without a null check, so this relies on initView having
            // already run.
            videoViewManager.setControllersVisiable(View.GONE);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(layoutParams);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            XyFunnydubResolutionUtil xyFunnydubResolutionUtil = new XyFunnydubResolutionUtil(this);
            // Gives the portrait player a 16:9 height from the screen width. For example, a width
            // of 1080 gives (int) 607.5 = 607 pixels.
            int currentHeight = (int) (xyFunnydubResolutionUtil.getDm().widthPixels * 0.5625f);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    currentHeight);
            prl_video.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // In fullscreen, back only asks for portrait. Otherwise it opens the main module screen
        // and finishes this one.
        if (v == ib_back) {
            if (mIsFullScreen) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Intent intent = new Intent(rootActivity, XyFunnydubMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (v == btn_start) {
            Statistics.onEvent(this, "btn_start_dub");
            Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", data);
            bundle.putString("SourcePath", sourcePath);
            // Along with the bean and source path, the next screen receives the simple class name
            // of rootActivity as YxComeInPath.
            bundle.putString("YxComeInPath", rootActivity.getClass().getSimpleName());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public XyFunnydubVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void refreshAfterJoinClass() {
        if (fragments == null) return;
        if (fragments.size() == 0) {
            return;
        }
        // Page 0 (latest) is skipped; only the class and school pages are pulled down to refresh
        // after joining a class.
        for (int i = 0; i < fragments.size(); i++) {
            if (i > 0) {
                ((XyXyFunnydubRankListFragment) fragments.get(i)).doPullDownRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result intent is handled, whatever the request and result codes. Its
        // VideoId and Num go to every rank page, and a missing Num arrives as 0. The parameter
        // named data hides the bean field of the same name.
        if(data!=null) {
            int position = data.getIntExtra("Position", 0);
            int num = data.getIntExtra("Num", 0);
            String videoId = data.getStringExtra("VideoId");
            for (Fragment fragment : fragments) {
                ((XyXyFunnydubRankListFragment)fragment).refreshZanNum(videoId,num);
            }
        }
    }
}
