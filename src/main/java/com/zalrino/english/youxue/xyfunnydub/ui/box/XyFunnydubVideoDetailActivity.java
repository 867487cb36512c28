/*
 * Shows one published dub, loaded by VideoId through GetPublishedVideoInfo: the first item of the
 * reply becomes videoDetail, and setVideoInfo then fills the player, grade, per-dialogue tier
 * counts, author details and like count on the main thread. Any failure, empty reply or parse
 * error ends in showError, and onRefresh repeats the request. Liking toggles the heart's selected
 * state, sends an add or delete request without waiting for a reply, and adjusts the shown count
 * locally. Leaving returns VideoId and the displayed like count as the activity result. When a
 * SourcePath is given, a "go dub" button opens the dub process for the matching cached video.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideoDetail;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResolutionUtil;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubUtils;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubVideoViewManager;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.io.File;
import java.util.List;

/**
 * 发布视频详情
 */

@Route(path = "/xyfunnydub/XyFunnydubVideoDetailActivity")
public class XyFunnydubVideoDetailActivity extends YouxueBaseBarNoActivity implements View.OnClickListener {
    @Onclick
    private Button btn_to_dub;
    @Onclick
    private ImageButton ib_back;
    @Onclick
    private ImageButton ib_share;
    @Onclick
    private ImageView iv_dianzan;

    private SimpleDraweeView img_photo;
    private PercentRelativeLayout prl_video;
    private PercentRelativeLayout prl_to_dub;
    private ImageView iv_resut;
    private TextView tv_resut;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_dianzan;
    private TextView tv_perfect_num;
    private TextView tv_excellent_num;
    private TextView tv_great_num;
    private TextView tv_good_num;

    /**
     * Null until the request succeeds; the like and share clicks check it, so they do nothing
     * before data has arrived.
     */
    private XyFunnydubPublishedVideoDetail videoDetail;

    private long videoCurrentPosition = 0;
    private XyFunnydubVideoViewManager videoViewManager;
    private Boolean mIsFullScreen = false;
    /**
     * An empty value hides the go-dub panel; otherwise the value is passed on to the dub process.
     */
    String sourcePath;
    String videoId;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_video_detail_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        initData();
        // Runs after initData because the request needs the videoId read there.
        getVideoData();
    }

    private void initData() {
        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("SourcePath");
        videoId = intent.getStringExtra("VideoId");
        prl_to_dub.setVisibility(TextUtils.isEmpty(sourcePath) ? View.GONE : View.VISIBLE);
    }

    private void getVideoData() {
        XyFunnydubActionDo action = new XyFunnydubActionDo();
        action.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                try {
                    // Any exception from the cast or parse is caught below and also ends in
                    // showError.
                    List<XyFunnydubPublishedVideoDetail> videoDetails = (List<XyFunnydubPublishedVideoDetail>) recevier.fromType(msg);
                    if (videoDetails != null && videoDetails.size() > 0) {
                        videoDetail = videoDetails.get(0);
                        // setVideoInfo touches views, so it is posted to the main looper whichever
                        // thread delivers the callback.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setVideoInfo();
                            }
                        });
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        }).GetPublishedVideoInfo(videoId, true);
    }

    private void setVideoInfo() {
        // The player gets the stored file ID as its source and no cover image.
        videoViewManager = new XyFunnydubVideoViewManager(this, prl_video, videoDetail.getVideoFileId(), null);
        videoViewManager.play();

        //设置配音评级和成绩
        int imgId = R.drawable.xyfunnydub_dub_result_one;
        // Same thresholds as the result screen: 90 and above, 80 and above, 60 and above,
        // otherwise the lowest image.
        if (videoDetail.getTotalScore() >= 90) {
            imgId = R.drawable.xyfunnydub_dub_result_four;
        } else if (videoDetail.getTotalScore() >= 80) {
            imgId = R.drawable.xyfunnydub_dub_result_three;
        } else if (videoDetail.getTotalScore() >= 60) {
            imgId = R.drawable.xyfunnydub_dub_result_two;
        }
        iv_resut.setBackgroundResource(imgId);
        tv_resut.setText(XyFunnydubUtils.doubleDecimal(videoDetail.getTotalScore(), 1));

        //统计对白得分
        int perfect_num = 0, excellent_num = 0, great_num = 0, good_num = 0;
        if (videoDetail.getChildren() != null && videoDetail.getChildren().size() > 0) {
            for (int i = 0; i < videoDetail.getChildren().size(); i++) {
                if (videoDetail.getChildren().get(i).getDialogueScore() >= 90) {
                    perfect_num++;
                } else if (videoDetail.getChildren().get(i).getDialogueScore() >= 80) {
                    excellent_num++;
                } else if (videoDetail.getChildren().get(i).getDialogueScore() >= 60) {
                    great_num++;
                } else {
                    good_num++;
                }
            }

            // The counts are written only when there are dialogues; otherwise the text views keep
            // their layout text.
            tv_perfect_num.setText("" + perfect_num);
            tv_excellent_num.setText("" + excellent_num);
            tv_great_num.setText("" + great_num);
            tv_good_num.setText("" + good_num);
        }

        //其他信息
        img_photo.setImageURI(Uri.parse(videoDetail.getUserImage()));
        tv_name.setText(videoDetail.getUserName());
        tv_time.setText(videoDetail.getCreateTime());
        tv_dianzan.setText("" + videoDetail.getNumberOfOraise());
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }


    /**
     * 重新请求数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Repeats the same request; on success setVideoInfo runs again and rebuilds the screen
        // from the new data.
        getVideoData();
    }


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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //不显示控制台控件
            if (videoViewManager != null) {
                videoViewManager.setControllersVisiable(View.GONE);
            }

            //横屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(params);
            prl_to_dub.setVisibility(View.GONE);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //显示控制台控件
            if (videoViewManager != null) {
                videoViewManager.setControllersVisiable(View.VISIBLE);
            }

            //竖屏
            //获取屏幕分辨率
            XyFunnydubResolutionUtil resolutionUtil = new XyFunnydubResolutionUtil(this);
            int height = (int) (resolutionUtil.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(params);
            // Uses the same SourcePath rule as initData, so landscape never shows the panel when
            // portrait would hide it.
            prl_to_dub.setVisibility(TextUtils.isEmpty(sourcePath) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The click logic sets the result and finishes before the default back handling runs.
        ib_back.performClick();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            Intent intent = new Intent();
            //通过Intent对象返回结果，调用setResult方法
            intent.putExtra("VideoId", videoId);
            // Returns the count as currently shown, including local like toggles, so the caller
            // can update its own list.
            intent.putExtra("Num", Integer.parseInt(tv_dianzan.getText().toString().trim()));

            setResult(RESULT_OK, intent); //RESULT_OK是返回状态码（相当于一个整型值）
            finish();
        } else if (v == iv_dianzan && videoDetail != null) {
            // The selected state records whether this screen has liked the video; each request is
            // sent without a listener, and the count changes locally at once.
            if (!v.isSelected()) {
                v.setSelected(true);
                new XyFunnydubActionDo().AddNumberOfOraise(videoId, false);
                videoDetail.setNumberOfOraise(videoDetail.getNumberOfOraise() + 1);
                tv_dianzan.setText(videoDetail.getNumberOfOraise() + "");
            } else {
                v.setSelected(false);
                new XyFunnydubActionDo().DeleteNumberOfOraise(videoId, false);
                videoDetail.setNumberOfOraise(videoDetail.getNumberOfOraise() - 1);
                tv_dianzan.setText(videoDetail.getNumberOfOraise() + "");
            }

        } else if (v == ib_share && videoDetail != null) {
            // Sharing uses the video owner's image, ID and nickname and the stored file ID, not
            // the current user's data.
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            //分享
            String imgUrl = videoDetail.getUserImage();
            String userID = videoDetail.getUserID();
            String trueName = videoDetail.getNickName();
            String title = XyFunnydubUtils.getDubShareText(videoDetail.getVideoTitle(), "课本剧", trueName, videoDetail.getTotalScore());
            String vedioUrl = service.getModuleIpAddress() + "/Share.aspx?userID=" + userID + "&VideoFileID=" + videoDetail.getVideoFileId() + "&IsEnableOss="+1+"&AppID="+moduleService().getAppId()+"&BookAppID="+ iDigitalBooks().getDigitalBookAppId()+"&fromModule=YouXue";
            String content = getResources().getString(R.string.function_share_info_str);
            aShare(title, content, vedioUrl, imgUrl);
        } else if (v == btn_to_dub) {
            try {
                //读取缓存的视频列表
                XyFunnydubModuleService moduleService = XyFunnydubModuleService.getInstance();
                CylafenCoreStorageSpace iStorage = moduleService.iStorage();
                File tempDir = iStorage.getTempDir();
                // Reads the cached video list JSON from the storage temp dir and parses it with
                // Gson into XyFunnydubVideoInfo entries.
                String taskStr = iStorage.getStringFromPath(tempDir + File.separator + "yx_file_video_list.txt");
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<XyFunnydubVideoInfo>>() {
                }.getType();
                List<XyFunnydubVideoInfo> dubVideoInfos = gson.fromJson(taskStr, type);
                if (dubVideoInfos != null && dubVideoInfos.size() > 0) {
                    // Falls back to the first cached video when no title matches the published
                    // one.
                    XyFunnydubVideoInfo videoInfo = dubVideoInfos.get(0);
                    for (XyFunnydubVideoInfo info : dubVideoInfos) {
                        if(info.getVideoTitle().equals(videoDetail.getVideoTitle())){
                            videoInfo = info;
                            break;
                        }
                    }

                    //关卡入口
                    Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bean", videoInfo);
                    bundle.putString("SourcePath", sourcePath);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                // Any exception while reading or parsing is only printed, and the screen stays
                // open.
                e.printStackTrace();
            }
        }
    }
}
