package com.zalrino.english.youxue.xyfunnydub.logic;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

/**
 * ************************************************************
 *
 * @desc:趣配音页面交互接口
 * *************************************************************
 */
public interface XyFunnydubDubbingPresenter {
    //开始录音
    void startRecord(XyFunnydubVideoDialogInfo data, String recodePath);

    //开始合成
    void startCompose(XyFunnydubVideoInfo videoInfo, String resourcePath);


}
