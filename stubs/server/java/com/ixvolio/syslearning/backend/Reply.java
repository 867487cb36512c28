// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * What an API handler answers; BackendServer wraps it in the envelope
 * (Success, Data, ErrorMsg, Message, ErrorCode, RequestID, SystemTime).
 */
public class Reply {
    final boolean success;
    final JsonElement data;
    String errorMsg = "";
    String errorCode = "";

    private Reply(boolean success, JsonElement data) {
        this.success = success;
        this.data = data;
    }

    /** Success with this Data (object, array or primitive; null = empty Data). */
    public static Reply ok(JsonElement data) {
        return new Reply(true, data);
    }

    /** Success whose Data is a JSON string. */
    public static Reply ok(String text) {
        return new Reply(true, text == null ? null : new JsonPrimitive(text));
    }

    /** Failure: Data null, the message in ErrorMsg. */
    public static Reply fail(String message) {
        Reply r = new Reply(false, null);
        r.errorMsg = message;
        return r;
    }

    /** Sets ErrorMsg (some calls carry information there even on success). */
    public Reply errorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public Reply errorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }
}
