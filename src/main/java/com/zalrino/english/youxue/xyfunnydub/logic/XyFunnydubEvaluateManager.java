package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;

/**
 * 配音评测管理: records one line and has it scored by the oral-evaluation SDK. The SDK joins with
 * recording and publishing (dubbing part 2); until then every recording ends in onError.
 */
public class XyFunnydubEvaluateManager {

    public interface EvaluateCallBack {
        /**
         * The SDK's JSON result (DubRecordManager.parseJsonResult reads it).
         */
        void onRsult(String jsonResult);

        void onError(SDKError sdkError);
    }

    private Context context;
    private EvaluateCallBack evaluateCallBack;

    public XyFunnydubEvaluateManager(Context context) {
        this.context = context;
    }

    public XyFunnydubEvaluateManager setEvaluateCallBack(EvaluateCallBack evaluateCallBack) {
        this.evaluateCallBack = evaluateCallBack;
        return this;
    }

    /**
     * Records the text read aloud into recordPath and scores it.
     */
    public void recording(String text, String recordPath) {
        if (evaluateCallBack != null) {
            evaluateCallBack.onError(new SDKError(SDKError.Category.Device, -1,
                    new UnsupportedOperationException("no oral-evaluation SDK")));
        }
    }

    public void stop() {
    }
}
