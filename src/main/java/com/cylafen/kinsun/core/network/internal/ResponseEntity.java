/*
 * Holds a server reply: success flag, request id, payload string, error code and message, origin
 * text, server time, and a network time set locally. Fields keep their capitalised names because
 * Gson matches JSON keys to field names spelled the same way.
 */
package com.cylafen.kinsun.core.network.internal;

import android.text.TextUtils;

/**
 * 返回数据模型
 *
 */

public class ResponseEntity {
    private String RequestID;
    private boolean Success;
    private String Data;
    private String ErrorCode;
    private String Origin;
    private String ErrorMsg;
    private String SystemTime;
    /**
     * The value -1 means no network time has been set yet.
     */
    private long netTime = -1;     // 网络时间
    // getter && setter
    public String getRequestID() {
        return RequestID;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getData() {
        return Data;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    /**
     * Strips the "/Date(" and ")/" wrapper, so "/Date(123)/" becomes "123" and "/Date(123+0800)/"
     * becomes "123+0800". The stripped value is written back into the field, so later calls return
     * it unchanged. A null or empty value is returned as it is.
     */
    public String getSystemTime() {
        if (!TextUtils.isEmpty(SystemTime))
            SystemTime = SystemTime.replace("/Date(", "").replace(")/", "");
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public long getNetTime() {
        return netTime;
    }

    public void setNetTime(long netTime) {
        this.netTime = netTime;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }
}
