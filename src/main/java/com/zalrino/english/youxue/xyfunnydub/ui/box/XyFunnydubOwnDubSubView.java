/*
 * Defines the callbacks the own-dub list fragment gives its presenter and adapters. These cover
 * delivering each kind of list, closing refresh and load-more, delete mode and its selection
 * counts, and moving to sharing, publishing, dubbing or detail screens.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

import java.util.List;

public interface XyFunnydubOwnDubSubView {

    /**
     * pageIndex is 0 for a fresh first page, which replaces the list; any other value appends to
     * it.
     */
    void refreshPublishedList(List<XyFunnydubPublishedVideo> datas, int pageIndex);

    void refreshNotPublishList(List<XyFunnydubVideoInfo> datas);

    void refreshNotComposeList(List<XyFunnydubVideoInfo> datas);

    void showDeleteState(boolean isDelete);

    void setDeleteNum(int deleteNum, int dataCount);

    void deleteItems();

    void loadFinished();

    void loadFailed();

    String getResourcePath();

    void shareOut(XyFunnydubPublishedVideo data);

    void toPublishedVideoDetail(XyFunnydubPublishedVideo data);

    void doPublish(XyFunnydubVideoInfo data);

    void publishSuccess(XyFunnydubVideoInfo data);

    void toNotPublishedVideoDetail(XyFunnydubVideoInfo data);

    void toDub(XyFunnydubVideoInfo data);

}
