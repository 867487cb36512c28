package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.cylafen.zalrino.media.evalvoice.DubRecordManager;

/**
 * 配音评测管理: records one line (DubRecordManager) and has it scored by the oral-evaluation SDK;
 * the callback is told on the main thread.
 */
public class XyFunnydubEvaluateManager {

    public interface EvaluateCallBack {
        /**
         * The SDK's JSON result (DubRecordManager.parseJsonResult reads it).
         */
        void onRsult(String jsonResult);

        void onError(SDKError sdkError);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DubRecordManager dubRecordManager;
    private EvaluateCallBack evaluateCallBack;

    public XyFunnydubEvaluateManager(Context context) {
        dubRecordManager = new DubRecordManager(context);
    }

    public XyFunnydubEvaluateManager setEvaluateCallBack(EvaluateCallBack evaluateCallBack) {
        this.evaluateCallBack = evaluateCallBack;
        return this;
    }

    /**
     * Records the text read aloud into recordPath and scores it when stop() is called.
     */
    public void recording(String text, String recordPath) {
        final EvaluateCallBack callBack = evaluateCallBack;
        dubRecordManager.start(text, recordPath, new IOralEvalSDK.ICallback() {
            @Override
            public void onStop(IOralEvalSDK sdk, final String result, IOralEvalSDK.EndReason endReason) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRsult(result);
                    }
                });
            }

            @Override
            public void onError(IOralEvalSDK sdk, final SDKError error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(error);
                    }
                });
            }
        });
    }

    public void stop() {
        dubRecordManager.stop();
    }
}
