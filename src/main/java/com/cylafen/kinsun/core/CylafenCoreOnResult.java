package com.cylafen.kinsun.core;

/**
 * Callback that takes its result as a JSON string.
 */
public interface CylafenCoreOnResult {
    /**
     * @param result:return result json string
     *              you should handle it in onResult
     */
    void onResult(String result);
}
