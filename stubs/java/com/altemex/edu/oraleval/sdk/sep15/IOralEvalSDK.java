// Stand-in for the oral-evaluation SDK core (com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK, a
// vendor SDK that no registry serves): one running evaluation. Only the members the project calls.
package com.altemex.edu.oraleval.sdk.sep15;

public interface IOralEvalSDK {

    /** Why the voice ended: here always the end of the voice stream it was given. */
    enum EndReason {
        InputStreamEnd
    }

    /** Told how the evaluation ended, on the SDK's own thread. */
    interface ICallback {
        /** The result JSON: {"lines":[{"score":0..100,"words":[{"text":..,"type":..,"score":0..10}]}]}. */
        void onStop(IOralEvalSDK sdk, String result, EndReason endReason);

        void onError(IOralEvalSDK sdk, SDKError error);
    }
}
