package com.zalrino.english.youxue.xyfunnydub.ui.process;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

/**
 * What the dubbing screen's fragments call on the hosting activity to get its data and control the
 * video player.
 */
public interface XyFunnydubDubProcessView {

    /**
     * 获取配音数据
     * @return
     */
    XyFunnydubVideoInfo getData();

    /**
     * 获取资源路径
     * @return
     */
    String getResourcePath();

    /**
     * 切换配音
     */
    void switchToDubbing();

    /**
     * 切换配音结果
     * @param composePath
     */
    void switchToDubResult(String composePath,int dialogIndex);

    /**
     * 播放视频
     * @param url
     */
    void playVedio(String url);

    /**
     * Shows or hides the player's full-screen button.
     */
    void setFullScreenBtnVisiable(boolean isVisiable);

    /**
     * 播放区间
     * @param start
     * @param end
     */
    void controllVideoRange(long start, long end ,boolean isSilence);

    /**
     * 播放视频暂停
     */
    void setVideoPause();

    /**
     * 播放视频播放
     */
    void setVideoPlay();

    /**
     * 设置播放音量大小
     */
    void setVideoVolume(float volumeLeftAndRight);

}
