/*
 * Host contract exposing video data, resource path, and a refresh after joining a class.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

public interface XyFunnydubVideoInfoView {

    XyFunnydubVideoInfo getData();

    String getResourcePath();

    void refreshAfterJoinClass();
}
