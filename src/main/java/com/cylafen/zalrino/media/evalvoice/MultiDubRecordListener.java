/*
 * Callback for a multi-speaker evaluation: like the single-speaker one, except that onSuccess
 * receives a list of LineResult.
 */
package com.cylafen.zalrino.media.evalvoice;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;

import java.util.List;

/**
 * 结果返回回调--多人
 */
public interface MultiDubRecordListener {

    void onError(SDKError sdkError, Object object);

    void onSuccess(List<LineResult> lineResult, Object object, int code, String hotWords, IOralEvalSDK.EndReason endReason, String... excOption);
}
