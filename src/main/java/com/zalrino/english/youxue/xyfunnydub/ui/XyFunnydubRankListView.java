/*
 * Callbacks a rank list screen receives: page results, failure, end of data, forced refresh and
 * one video's new like count.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;

import java.util.List;

public interface XyFunnydubRankListView {

    void refreshList(List<XyFunnydubRankBean> body, int pageIndex);

    void loadFailed();

    void loadFinished();

    void doPullDownRefresh();

    void refreshZanNum(String videoId, int num);
}
