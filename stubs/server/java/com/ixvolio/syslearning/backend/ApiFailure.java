// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

/**
 * A failed API call: BackendServer answers it with Success false, Data null and this message in
 * ErrorMsg.
 */
public class ApiFailure extends RuntimeException {
    public ApiFailure(String message) {
        super(message);
    }
}
