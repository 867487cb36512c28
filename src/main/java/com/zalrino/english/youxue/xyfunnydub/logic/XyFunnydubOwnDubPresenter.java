package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

/**
 * ************************************************************
 *
 * @desc:我的配音页面交互接口
 * *************************************************************
 */
public interface XyFunnydubOwnDubPresenter {
    //获取未合成视频列表
    void getNotComposeVideoList();

    //获取未发布视频列表
    void getNotPublishVideoList();

    //获取已发布视频列表
    void getPublishedVideoList(int pageTag);

    //获取视频对象并存入未发布列表
    void saveVideoInfoToNotPublish(XyFunnydubVideoInfo videoInfo);

    //从未发布列表中移除视频
    void removeVideoInfoFromNotPublish(XyFunnydubVideoInfo videoInfo);

    //上传视频
    void uploadVideo(Context context, XyFunnydubVideoInfo videoInfo, String title);
}
