// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

/**
 * One API call of the stand-in backend: computes the reply from the request and the shared
 * state. Throw {@link ApiFailure} (or return {@link Reply#fail}) for a failure the app shows.
 */
public interface ApiHandler {
    Reply handle(ApiRequest request);
}
