/*
 * Times each image request from its start to its success, failure or cancellation, and writes one
 * log line at that end, keyed by the request id Fresco supplies.
 */
package com.cylafen.kinsun.core.fresco.internal;

import android.os.SystemClock;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Fresco 请求统计：记录每个图片请求的耗时，在成功、失败和取消时输出日志。
 */
public class FrescoRequestListener extends BaseRequestListener {
    private static final String TAG = "FrescoRequestListener";

    /**
     * Start times by request id. Each end callback removes its entry, and every method that
     * touches this HashMap is synchronized on the listener.
     */
    private final Map<String, Long> mRequestStartTimes = new HashMap<>();

    @Override
    public synchronized void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        mRequestStartTimes.put(requestId, SystemClock.uptimeMillis());
    }

    @Override
    public synchronized void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        FLog.v(TAG, "request %s success in %d ms: %s", requestId, elapsed(requestId), request.getSourceUri());
    }

    @Override
    public synchronized void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        FLog.w(TAG, throwable, "request %s failed after %d ms: %s", requestId, elapsed(requestId), request.getSourceUri());
    }

    @Override
    public synchronized void onRequestCancellation(String requestId) {
        FLog.v(TAG, "request %s cancelled after %d ms", requestId, elapsed(requestId));
    }

    /**
     * Removing and measuring happen in one step, so a second end event for the same id, or one
     * with no recorded start, reports -1.
     */
    private long elapsed(String requestId) {
        Long start = mRequestStartTimes.remove(requestId);
        return start == null ? -1 : SystemClock.uptimeMillis() - start;
    }
}
