/*
 * Callback for a single evaluation: onError gets an SDKError, and onSuccess gets one LineResult
 * with code, hot words and end reason.
 */
package com.cylafen.zalrino.media.evalvoice;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;

/**
 * 结果返回回调--单人
 */
public interface DubRecordListener {

    void onError(SDKError sdkError, Object object);

    void onSuccess(LineResult lineResult, Object object, int code, String hotWords, IOralEvalSDK.EndReason endReason, String... excOption);
}
