/*
 * Declares the result screen's operations: uploading a composed dub with its cover image, and
 * adding it to or removing it from the unpublished list.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

public interface XyFunnydubResultPresenter {
    void uploadVideo(Context context, XyFunnydubVideoInfo data, String videoImg);

    void saveVideoInfoToNotPublish(XyFunnydubVideoInfo data);

    void removeVideoInfoFromNotPublish(XyFunnydubVideoInfo data);
}
