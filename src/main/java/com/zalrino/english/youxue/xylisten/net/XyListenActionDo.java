/*
 * Sends the listening module's network requests for one book and relays their results. Each
 * request builds a TestNetEntity from the module address plus a path from XyListenConstant, runs
 * it through a TestNetRecevier with no dialog shown, and registers this object as its listener.
 * onSuccess and onFailed then pass results on to the listener set through setListener, so that
 * listener should be in place before a request runs; with none set, results are dropped.
 */
package com.zalrino.english.youxue.xylisten.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalrino.english.youxue.support.YouxueBaseActionDo;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.io.File;

public class XyListenActionDo extends YouxueBaseActionDo {

    /**
     * Sent as the BookID property of the POST body.
     */
    String bookId;
    Activity mActivity;
    public XyListenActionDo(String bookId, Activity activity) {
        mActivity = activity;
        this.bookId = bookId;
    }

    @Override
    public String getDefaultModuleAddress() {
        return XyListenConstant.MODULE_IP_ADRESS.startsWith("http://") ? XyListenConstant.MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public String getModuleName() {
        return XyListenConstant.MODULE_NAME;
    }

    /**
     * 获取说说看资源
     */
    public void GetSuishentingResources() {
        // A null or empty bookId returns without a request, so the listener gets no callback at
        // all.
        if (bookId == null || bookId.isEmpty()) {
            return;
        }

        TestNetEntity testNetEntity = new TestNetEntity(
                "获取说说看的目录", getDefaultModuleAddress() + XyListenConstant.GetSuishentingResources, "post");
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookId);
        testNetEntity.setData(data);
        TestNetRecevier join = new TestNetRecevier(mActivity, testNetEntity);
        join.setShowDialog(false)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    /**
     * 获取课本资源
     */
    public void GetBookResources() {
        // No bookId check is made here; the request runs with whatever bookId holds.
        TestNetEntity testNetEntity = new TestNetEntity(
                "获取课本目录", getDefaultModuleAddress() + XyListenConstant.GetBookResources, "post");
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookId);
        testNetEntity.setData(data);
        TestNetRecevier join = new TestNetRecevier(mActivity, testNetEntity);

        join.setShowDialog(false)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }


    public void GetPageConfigsJson(String url) {
        TestNetEntity netEntity = new TestNetEntity("获取相关的json资源",String.format("%s"+File.separator+"pageConfigs.json",url), "get");
        TestNetRecevier join = new TestNetRecevier(mActivity, netEntity) {
            // getUrl() is passed as msg_what, the tag listeners receive along with the "[]" body.
            @Override
            protected void getDataNothing(String msg) {
                // 无数据时按空数组回调
                XyListenActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        join.setMonitor(false,"platform/course/pageConfigsJson.json")
            .setShowDialog(false)
            .setLoadingDialog(new DefaultDialogLoading())
            .setDataOrigin(true)
            .setListener(this)
            .run();
    }

    /**
     * Receives every result forwarded by onSuccess and onFailed; null until setListener is called.
     */
    NetSuccessFailedListener listener;

    @Override
    public void onSuccess(AbstractNetRecevier netRecevier, String msg_what, String msg) {
        if (listener != null) {
            listener.onSuccess(netRecevier, msg_what, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier netRecevier, String msg_what, String msg) {
        if (listener != null) {
            listener.onFailed(netRecevier, msg_what, msg);
        }
    }

    /**
     * Returns this so the call can be chained, for example setListener(l).GetBookResources().
     */
    @Override
    public XyListenActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }
}
