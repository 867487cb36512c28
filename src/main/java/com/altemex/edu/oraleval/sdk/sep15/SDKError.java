package com.altemex.edu.oraleval.sdk.sep15;

/**
 * An error of the oral-evaluation SDK: what kind of failure, its code and the cause.
 */
public class SDKError {
    public enum Category {
        Device, Network, Unknown_word
    }

    public final Category category;
    public final int errno;
    public final Throwable exception;

    public SDKError(Category category, int errno, Throwable exception) {
        this.category = category;
        this.errno = errno;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "SDKError{" + category + ", " + errno + ", " + exception + "}";
    }
}
