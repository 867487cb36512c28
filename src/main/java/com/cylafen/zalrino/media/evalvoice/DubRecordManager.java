package com.cylafen.zalrino.media.evalvoice;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 配音评测管理: turns the oral-evaluation SDK's JSON result into an EvaluateResult.
 */
public class DubRecordManager {
    private static final String TAG = "DubRecordManager";

    /**
     * Parses a result such as {"lines":[{"score":8.5,"words":[{"text":"hello","type":2,"score":9.1}]}]}.
     * Empty or unreadable JSON gives an EvaluateResult without lines.
     */
    public static EvaluateResult parseJsonResult(String jsonResult) {
        EvaluateResult result = null;
        try {
            result = new Gson().fromJson(jsonResult, EvaluateResult.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "parseJsonResult: " + e.getMessage());
        }
        return result != null ? result : new EvaluateResult();
    }
}
