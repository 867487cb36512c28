package com.cylafen.kinsun.core;

/**
 * Extends the result callback with a failure path. A caller can get onResult with a JSON string or
 * onFailed with a message.
 */
public interface CylafenCoreOnAction extends CylafenCoreOnResult {


    /**
     * @param msg:be used to understanding what happened sth
     */
    void onFailed(String msg);
}
