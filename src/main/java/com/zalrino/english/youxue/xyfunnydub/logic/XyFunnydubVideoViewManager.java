/*
 * Wraps an Android VideoView, its cover image and its on-screen controls in one object that plays,
 * pauses, seeks and shows progress for a single video layout. The constructor finds the child
 * views, and then the play button, a host call to play() or playVideo(), or controllVideoRange()
 * loads or positions the video. Each path then starts the PROGRESS message loop on the handler.
 * That loop updates the time text and seek bar and stops a ranged clip at its end until isDestroy
 * is set. Paths that do not start with "http" are first passed through XyFunnydubAppCipher with
 * the digital-book secret key. The host must pass an Activity as the context for the full-screen
 * button to work.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 视频视图管理类
 */
public class XyFunnydubVideoViewManager {

    /**
     * What the progress messages carry; the code also sends the literal 0 for it.
     */
    private static final int PROGRESS = 0x0;
    private  VideoView videoView;
    private View videoLayout;
    private  SimpleDraweeView videoImage;
    private  String videoUrl;
    private  String imageUrl;
    private ImageButton play;
    private  ProgressBar load;
    private  TextView progressTV;
    /**
     * Toggled by the full-screen button; setmIsFullScreen lets the host set it directly.
     */
    private  Boolean mIsFullScreen = false;
    private  SeekBar seekBar;
    private  ImageButton fullScreen;

    private  VideoListCallBack videoListCallBack;
    /**
     * Stop flag for the progress loop: while it is false, each PROGRESS message schedules the next
     * one.
     */
    private  boolean isDestroy = false;
    private  MediaController mediaController;
    private  Context context;
    private  int mode = 0;// 0:全播放，1：播放指定范围
    /**
     * Clip bounds in milliseconds, set by the controllVideoRange methods; the loop checks endMills
     * only while mode is 1.
     */
    private  long startMills = 0;
    private  long endMills = 0;
    private boolean isFullScreenBtnVisiable = true;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds this object, so the
     * view updates below run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS:
                    long duration = videoView.getDuration(); // 总时长
                    long lavilityDuration = videoView.getCurrentPosition(); // 当前位置
                    // In range mode, reaching endMills pauses the video and sets the stop flag, so
                    // this message is the loop's last.
                    if (mode == 1 && lavilityDuration >= endMills) {
                        isDestroy = true;
                        pause();
                    }

                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        // A GMT formatter makes a millisecond count read as elapsed time, e.g.
                        // 75000 becomes "01:15", with no local time-zone offset.
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                    // Percent of the whole video, e.g. 30000 of 120000 ms gives 25, matching the
                    // seek bar's 0..100 steps used in onProgressChanged.
                    int progress = (int) ((float) lavilityDuration / (float) duration * 100);

                    progressTV.setText(formatter.format(lavilityDuration) + "/" + formatter.format(duration));

                    seekBar.setProgress(progress);
                    if (!isDestroy()) {
                        // Re-posts itself after 1 ms, so the display refreshes continuously until
                        // the stop flag is set.
                        handler.sendEmptyMessageDelayed(0, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setVideoListCallBack(VideoListCallBack videoListCallBack) {
        this.videoListCallBack = videoListCallBack;
    }

    /**
     * Passing false hides the button now, and setControllersVisiable keeps it hidden from then on.
     */
    public void setFullScreenBtnVisiable(boolean fullScreenBtnVisiable) {
        isFullScreenBtnVisiable = fullScreenBtnVisiable;
        if (!isFullScreenBtnVisiable) {
            fullScreen.setVisibility(View.GONE);
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }
    public void setmIsFullScreen(Boolean mIsFullScreen) {
        this.mIsFullScreen = mIsFullScreen;
    }


    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * videoUrl must not be null, since startsWith is called on it. A non-http video path and the
     * image path are both replaced by the cipher's result before init uses them.
     */
    public XyFunnydubVideoViewManager(Context context, View videoLayout, String videoUrl, String imageUrl) {
        this.context = context;
        this.videoLayout = videoLayout;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        if (!videoUrl.startsWith("http")) {
            //通过读取内容解密资源加载
            String secretKey= XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
            this.videoUrl =  XyFunnydubAppCipher.getDecryptedPath(
                    context,"xyfunnydub",
                    videoUrl,
                    secretKey);
            this.imageUrl = XyFunnydubAppCipher.getDecryptedPath(
                    context,"xyfunnydub",
                    imageUrl,
                    secretKey);
        }
        init(context);
    }

    private  void init(final Context context) {
        videoView = (VideoView) videoLayout.findViewById(R.id.surface_vedio);
        videoImage = (SimpleDraweeView) videoLayout.findViewById(R.id.sdv_vedio_img);
        play = (ImageButton) videoLayout.findViewById(R.id.ib_play);
        load = (ProgressBar) videoLayout.findViewById(R.id.pb_load);
        fullScreen = (ImageButton) videoLayout.findViewById(R.id.ib_full_screen);
        progressTV = (TextView) videoLayout.findViewById(R.id.tv_progress);
        seekBar = (SeekBar) videoLayout.findViewById(R.id.seekbar_progress);

        mediaController = new MediaController(context);
        mediaController.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        // Returning true marks the error as handled, so the completion listener is not also
        // called.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                ToastUtil.ToastStringLong(context, "很抱歉，无法播放此视频");
                videoView.stopPlayback();
                return true;
            }
        });
        videoImage.setVisibility(View.VISIBLE);
        load.setVisibility(View.GONE);
        // A selected play button marks the not-playing state: pause and stop select it, and start
        // clears it.
        play.setSelected(true);
        if (!TextUtils.isEmpty(imageUrl)) {
            Uri imageUri = Uri.parse(imageUrl);
            videoImage.setImageURI(imageUri);
        }
        setControllersVisiable(View.GONE);
        setOnClick();
    }

    /**
     * Showing the controls schedules a hide 2000 ms later through the play button. Hiding
     * schedules nothing, so the recursion ends after one step. Each show adds its own pending
     * hide.
     */
    public void setControllersVisiable(int visiable) {
        play.setVisibility(visiable);
        progressTV.setVisibility(visiable);
        if(!isFullScreenBtnVisiable){
            fullScreen.setVisibility(View.GONE);
        } else {
            fullScreen.setVisibility(visiable);
        }
        seekBar.setVisibility(visiable);

        if(visiable != View.GONE) {
            play.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setControllersVisiable(View.GONE);
                }
            }, 2000);
        }
    }

    private  void setOnClick() {
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setControllersVisiable(View.GONE);
                //当前视频没有播放
                if (videoView.getDuration() == -1) {
                    if (videoListCallBack != null) {
                        videoListCallBack.pauseAllVedio();
                    }
                    play();
                } else {
                    if (videoView.isPlaying()) {
                        pause();
                    } else {
                         // Resuming in range mode restarts the clip from startMills, not from
                         // where it paused.
                         if (mode == 1) {
                            videoView.seekTo((int) startMills);
                        }

                        if (videoListCallBack != null) {
                            videoListCallBack.pauseAllVedio();
                        }

                        start();

                        isDestroy = false;
                        // Resuming clears the stop flag and restarts the progress loop that pause
                        // or the range end had stopped.
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setControllersVisiable( play.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
            }
        });
        fullScreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast needs an Activity as context. Going to full screen hands the URL,
                // position and playing state to the callback and pauses here, but only when a
                // callback is set. The orientation is requested either way.
                if (!mIsFullScreen) {
                    mIsFullScreen = true;
                    if (videoListCallBack != null) {
                        videoListCallBack.transmitVideoToFullScreenOut(videoUrl, videoView.getCurrentPosition(), videoView.isPlaying());
                        XyFunnydubVideoViewManager.this.pause();
                    }
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mIsFullScreen = false;
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so the loop's own setProgress calls do not feed back. For
                // example, progress 40 on a 200000 ms video seeks to 80000.
                if (fromUser) {
                    int seekTo = (int) (((float) (progress) / 100)
                            * videoView.getDuration());
                    XyFunnydubVideoViewManager.this.videoView.seekTo(seekTo);
                }
            }
        });
    }

    /**
     * Loads the URL the constructor stored. An empty URL shows a toast and returns, leaving the
     * loader and video view visible.
     */
    public  void play() {
        load.setVisibility(View.VISIBLE);
        isDestroy = false;
        setMode(0);

        if (videoListCallBack != null) {
            videoListCallBack.pauseAllVedio();
        }
        videoView.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.GONE);
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.ToastString(context, "视频地址无效");
            return;
        }


        videoView.setVideoPath(videoUrl);
        setVolume(1.0f);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        // Playback and the progress loop start only once the player is prepared, since start
        // before preparation would have no media.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                load.setVisibility(View.GONE);
                start();
                handler.sendEmptyMessage(0);
            }
        });
        // At the end the video pauses and rewinds to 0, so the next tap replays it from the start.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                XyFunnydubVideoViewManager.this.pause();
                mp.seekTo(0);
            }
        });
    }

    /**
     * Plays another URL in this view, decrypting it like the constructor does. It does not update
     * videoUrl, so getVideoUrl and the full-screen handoff still use the constructor's URL.
     */
    public  void playVideo(String url) {
        //获取解密后的路径
        if (!url.startsWith("http")) {
            //通过读取内容解密资源加载
            String secretKey= XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
            url =  XyFunnydubAppCipher.getDecryptedPath(
                    context,"xyfunnydub",
                    url,
                    secretKey);
        }
        load.setVisibility(View.VISIBLE);
        setMode(0);

        // A positive duration means a player is prepared, so it is released before the new path is
        // set.
        if (videoView.getDuration() > 0) {
            videoView.stopPlayback();
        }
        videoView.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.GONE);
        isDestroy = false;

        if (TextUtils.isEmpty(url)) {
            ToastUtil.ToastString(context, "视频地址无效");
            return;
        }
        videoView.setVideoPath(url);
        setVolume(1.0f); // after setVideoPath, as in play(): the player comes with the path
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                load.setVisibility(View.GONE);
                start();
                handler.sendEmptyMessage(0);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                XyFunnydubVideoViewManager.this.pause();
                mp.seekTo(0);
            }
        });
    }

    /**
     * Like playVideo(url), but the prepared callback seeks to seek first and starts only if
     * isStart is true. The progress loop runs either way, so the display shows the restored
     * position even when paused.
     */
    public  void playVideo(String url, final long seek, final boolean isStart) {
        //获取解密后的路径
        if (!url.startsWith("http")) {
            //通过读取内容解密资源加载
            String secretKey= XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
            url =  XyFunnydubAppCipher.getDecryptedPath(
                    context,"xyfunnydub",
                    url,
                    secretKey);
        }


        load.setVisibility(View.VISIBLE);
        setMode(0);

        if (videoView.getDuration() > 0) {
            videoView.stopPlayback();
        }
        videoView.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.GONE);
        isDestroy = false;

        if (TextUtils.isEmpty(url)) {
            ToastUtil.ToastString(context, "视频地址无效");
            return;
        }
        videoView.setVideoPath(url);
        setVolume(1.0f); // after setVideoPath, as in play(): the player comes with the path
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                load.setVisibility(View.GONE);
                seekTo(seek);
                if (isStart) {
                    start();
                }
                handler.sendEmptyMessage(0);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                XyFunnydubVideoViewManager.this.pause();
                mp.seekTo(0);
            }
        });
    }

    public  void setVideoViewVisiable(int visiable) {
        videoView.setVisibility(visiable);
    }

    public  long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public  boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Clearing the prepared listener keeps a load still in progress from starting playback after
     * this pause.
     */
    public  void pause() {
        videoView.pause();
        play.setSelected(true);
        videoView.setOnPreparedListener(null);
    }

    /**
     * Volume is reset to full each time, which undoes a prior controllVideoRangeSilence.
     */
    public  void start() {
        videoImage.setVisibility(View.GONE);
        MediaPlayerUtil.stop();
        setVolume(1.0f);
        videoView.start();
        play.setSelected(false);
    }

    /**
     * Unlike pause, this releases the player and shows the cover image again, so a later play tap
     * reloads from scratch.
     */
    public  void stop(){
        videoView.stopPlayback();
        play.setSelected(true);
        videoView.setVisibility(View.INVISIBLE);
        videoImage.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(null);
    }
    /**
     * Plays from startTimeMills and relies on the progress loop to pause at endTimeMills; it
     * assumes the video is already loaded. For example, 5000 to 8000 plays three seconds.
     */
    public  void controllVideoRange(long startTimeMills, long endTimeMills) {
        setMode(1);
        setVolume(1.0f);
        startMills = startTimeMills;
        endMills = endTimeMills;
        isDestroy = false;

        long duration = endMills - startMills;
        //播放视频
        videoView.seekTo((int)startTimeMills);
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Same as controllVideoRange, but at volume 0, so the clip plays muted until start() or a play
     * method restores full volume.
     */
    public  void controllVideoRangeSilence(long startTimeMills, long endTimeMills) {
        setMode(1);
        setVolume(0.0f);
        startMills = startTimeMills;
        endMills = endTimeMills;
        isDestroy = false;

        long duration = endMills - startMills;
        //播放视频
        videoView.seekTo((int)startTimeMills);
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        handler.sendEmptyMessage(0);
    }

    public   void seekTo(long msec) {
        videoView.seekTo((int)msec);
    }

    /**
     * Reads VideoView's private mMediaPlayer field by reflection, because VideoView has no volume
     * method. If the field is missing or still null, the exception is caught and printed, and the
     * volume stays as it was.
     */
    public  void setVolume(float volume) {
        try {
            Class<?> videoViewClass = null;
            videoViewClass = Class.forName("android.widget.VideoView");
            Field mMediaPlayerField = videoViewClass.getDeclaredField("mMediaPlayer");
            mMediaPlayerField.setAccessible(true);
            android.media.MediaPlayer mMediaPlayer = (android.media.MediaPlayer) mMediaPlayerField.get(videoView);
            mMediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放回调接口
     *
     */
    public interface VideoListCallBack {
        /**
         * Called before this manager starts playback, so the host can pause its other videos.
         */
        public void pauseAllVedio();
        /**
         * Receives the video URL, position in milliseconds and playing state when the full-screen
         * button is pressed.
         */
        public void transmitVideoToFullScreenOut(String videoUrl,long lavility,boolean isPlay);
    }

}
