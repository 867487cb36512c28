// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A decoded API request: method, host, path and the parameters (the JSON sent in the form field
 * "Data", a raw JSON body, or the query string), plus the raw body.
 */
public class ApiRequest {
    public final String method;
    public final String host;
    public final String path;
    public final JsonObject params;
    public final String body;

    ApiRequest(String method, String host, String path, JsonObject params, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = params;
        this.body = body;
    }

    /** The parameter as text (numbers and booleans too); null when absent or JSON null. */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as trimmed text; fails with the message when absent or blank. */
    public String require(String key, String message) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiFailure(message);
        }
        return value.trim();
    }
}
