/*
 * Shows the result of a just-finished dub: the user's avatar, name and the current time, a grade
 * image and score taken from the passed XyFunnydubVideoInfo, the composed video playing in
 * prl_video, and a per-dialogue detail list. initData has to run before initView, because initView
 * reads data and resourceUrl from the intent extras. Save hands data to the presenter's
 * not-published store and opens the own-dub list. Publish shares at once if videoUploadUrl is
 * already set; otherwise it asks the presenter to upload, and the presenter answers through
 * uploadSuccess, which stores the URL and then shares.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResolutionUtil;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResultPresenter;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResultPresenterImpl;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubUtils;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubVideoViewManager;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.cylafen.kinsun.core.holder.Onclick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 配音结果页
 */

public class XyFunnydubResultActivity extends YouxueBaseBarNoActivity implements View.OnClickListener,XyFunnydubResultView {
    /**
     * Action the registered receiver filters on; a broadcast carrying it replaces this screen with
     * the video info screen.
     */
    private static final String ACTION = "com.zalrino.dismiss";
    @Onclick
    private ImageButton ib_back;
    @Onclick
    private ImageButton ib_save;
    @Onclick
    private Button btn_publish;

    private SimpleDraweeView img_photo;
    private TextView tv_name;
    private TextView tv_time;
    private ImageView iv_resut;
    private TextView tv_resut;
    private PercentRelativeLayout prl_video;
    private PercentRelativeLayout prl_public_and_share;
    private RecyclerView rv_detail;
    private XyFunnydubDialogDetailAdapter adapter;
    private XyFunnydubResultPresenter xyFunnydubResultPresenter;


    private XyFunnydubVideoInfo data;
    private String resourceUrl;
    /**
     * Null until uploadSuccess sets it; once set, the publish button shares instead of uploading
     * again.
     */
    private String videoUploadUrl;
    /**
     * Cover path built in initView; the publish click decrypts it before handing it to the upload.
     */
    private String videoImg;
    /**
     * Set by onConfigurationChanged; while true, the back button only turns the screen back to
     * portrait instead of leaving.
     */
    private Boolean mIsFullScreen = false;
    /**
     * Playback position saved in onPause and restored in onResume; it is 0 on the first resume.
     */
    private long videoCurrentPosition = 0;

    private XyFunnydubVideoViewManager videoViewManager;
    /**
     * Marks which screen opened this one: empty means the dub process, and the own-dub activity's
     * simple class name means the own-dub list.
     */
    private String comeInPath;
    private int dialogIndex = 0;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_activity_ranklist_videodetail;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        initData();
        initView();
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }


    private void initData() {

        Intent intent = getIntent();
        // The "Bean" extra must hold an XyFunnydubVideoInfo, because initView dereferences data
        // without a null check.
        data = (XyFunnydubVideoInfo) intent.getSerializableExtra("Bean");
        resourceUrl = intent.getStringExtra("SourcePath");
        comeInPath = intent.getStringExtra("YxComeInPath");
        dialogIndex = intent.getIntExtra("DialogIndex", 0);
    }

    private void initView() {
        //添加广播,接收处理后台通知时间
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION); // 只有持有相同的action的接受者才能接收此广播
        filter.setPriority(Integer.MAX_VALUE);
        // Registered here and unregistered in onDestroy, so the two calls stay paired for the
        // activity's lifetime.
        registerReceiver(myReceiver, filter);

        //设置用户头像
        XyFunnydubUtils.setUserImage(this,img_photo);
        //设置用户名称
        tv_name.setText(XyFunnydubModuleService.getInstance().iUser().getTrueName());
        //设置配音时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The time shown is when this screen is built, not a time stored with the dub.
        String t = formatter.format(new Date());
        tv_time.setText(t);
        //设置配音评级和成绩
        int imgId = R.drawable.xyfunnydub_dub_result_one;
        // Grades run from highest threshold down, so 85 gives result_three, 60 gives result_two
        // and 59.9 keeps result_one.
        if(data.getScore() >= 90){
            imgId = R.drawable.xyfunnydub_dub_result_four;
        } else if (data.getScore() >= 80) {
            imgId = R.drawable.xyfunnydub_dub_result_three;
        } else if (data.getScore() >= 60){
            imgId = R.drawable.xyfunnydub_dub_result_two;
        }
        iv_resut.setBackgroundResource(imgId);
        tv_resut.setText(XyFunnydubUtils.doubleDecimal(data.getScore(), 1));
        //配音视频合成页面
        String videoUrl = data.getComposeVideo();
        // resourceUrl is joined directly to the video number, so it must already end with a
        // separator; for example "/res/" + "12" + "/" + "c.jpg" gives "/res/12/c.jpg".
        videoImg = resourceUrl + data.getVideoNumber() + File.separator + data.getVideoCover();
        // The manager receives the composed video URL and the cover path, and playback starts at
        // once.
        videoViewManager = new XyFunnydubVideoViewManager(this, prl_video, videoUrl, videoImg);
        videoViewManager.play();

        //配音结果详情列表
        adapter = new XyFunnydubDialogDetailAdapter(this, data.getChildren());
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setAdapter(adapter);

        //setListener
        ib_save.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        btn_publish.setOnClickListener(this);

        // Created last; it is first used from onClick, after initView has finished.
        xyFunnydubResultPresenter = new XyFunnydubResultPresenterImpl(this);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("ACTION ==> com.zalrino.dismiss");
            if (intent.getAction().equals(ACTION)) {
                // Forwards the same video data and resource path to the info screen, then closes
                // this one.
                Intent i = new Intent(rootActivity, XyXyFunnydubVideoInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean", data);
                bundle.putString("SourcePath", resourceUrl);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewManager != null) {
            //重新播放
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            //暂停播放
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            // Landscape: the window goes full screen, the controllers are hidden, the video fills
            // its parent and the publish/share panel is hidden.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //不显示控制台控件
            videoViewManager.setControllersVisiable(View.GONE);

            //横屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(params);
            prl_public_and_share.setVisibility(View.GONE);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //显示控制台控件
            videoViewManager.setControllersVisiable(View.VISIBLE);

            //竖屏
            //获取屏幕分辨率
            XyFunnydubResolutionUtil resolutionUtil = new XyFunnydubResolutionUtil(this);
            // Portrait height comes from screen width; for example 1080 px × 0.5625 = 607.5, which
            // the cast truncates to 607.
            int height =  (int)(resolutionUtil.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(params);
            prl_public_and_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen only the back button's click logic runs, and that logic requests
        // portrait.
        if (!mIsFullScreen) {
            super.onBackPressed();
        }
        ib_back.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            //返回键
            //横屏转竖屏
            if(mIsFullScreen){
                // Requesting portrait triggers onConfigurationChanged, which restores the portrait
                // layout; the screen stays open.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            //竖屏后关闭页面
            if (TextUtils.isEmpty(comeInPath)) {
                //关卡入口
                Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean", data);
                bundle.putString("SourcePath", resourceUrl);
                bundle.putInt("DialogIndex", dialogIndex);
                //来源标识
                bundle.putString("YxComeInPath", rootActivity.getClass().getSimpleName());
                intent.putExtras(bundle);

                startActivity(intent);
                finish();
            }else if(XyFunnydubOwnDubActivity.class.getSimpleName().equals(comeInPath)) {
                goToOwnDub();
            }
        } else if (v == ib_save) {
            //保存并退出按钮
            //保存到待发布列表
            xyFunnydubResultPresenter.saveVideoInfoToNotPublish(data);
            //进入已配音任务列表
            goToOwnDub();
        } else if (v == btn_publish) {
            //发布按钮
            if (!TextUtils.isEmpty(videoUploadUrl)) {
                //已上传过视频(分享)
                share();
                return;
            }
            String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
            //解密后的视频封面路径
            String newVideoImg = XyFunnydubAppCipher.getDecryptedPath(
                    rootActivity, "xyfunnydub",
                    videoImg, secretKey);
            //未上传过(上传)
            xyFunnydubResultPresenter.uploadVideo(this, data, newVideoImg);
        }

    }

    private void goToOwnDub() {
        // Opens the own-dub list at page 1 with the resource path, then closes this screen.
        Intent intent = new Intent(rootActivity, XyFunnydubOwnDubActivity.class);
        intent.putExtra("SourcePath", resourceUrl);
        intent.putExtra("CurrentPage", 1);
        startActivity(intent);
        finish();
    }

    /**
     * 视频上传成功后的回调
     *
     * @param videoUploadUrl
     */
    @Override
    public void uploadSuccess(String videoUploadUrl) {
        //移除待发布视频缓存
        xyFunnydubResultPresenter.removeVideoInfoFromNotPublish(data);
        // The not-published entry is removed first, then the URL is stored so that later publish
        // clicks share directly, then the link is shared.
        this.videoUploadUrl = videoUploadUrl;
        share();
    }

    @Override
    public String getResourceUrl() {
        // Lets the presenter read the resource base path that this screen received.
        return resourceUrl;
    }

    /**
     * 分享
     */
    private void share() {
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        //分享
        String imgUrl = service.iUser().getUserImage();
        if (TextUtils.isEmpty(imgUrl)) {
            // Falls back to a bundled asset image when the user has no avatar.
            imgUrl = "asset://share.png";
        }
        String userID = service.iUser().getUserID();
        String trueName = service.iUser().getTrueName();
        String title = XyFunnydubUtils.getDubShareText(data.getVideoTitle(), "课本剧", trueName, data.getScore());
        // The share link combines the module address with the user ID, the uploaded video ID, the
        // app IDs and a fixed module marker.
        String vedioUrl = service.getModuleIpAddress() + "/Share.aspx?userID=" + userID + "&VideoFileID=" + videoUploadUrl + "&IsEnableOss="+1+"&AppID="+moduleService().getAppId()+"&BookAppID="+ iDigitalBooks().getDigitalBookAppId()+"&fromModule=YouXue";
        String content = getResources().getString(R.string.function_share_info_str);
        aShare(title, content, vedioUrl, imgUrl);

    }
}
