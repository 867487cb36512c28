// Stand-in for the oral-evaluation SDK core (com.altemex.edu.oraleval.sdk.sep15.SDKError, a vendor
// SDK that no registry serves): an error of an evaluation, its kind, code and cause.
package com.altemex.edu.oraleval.sdk.sep15;

public class SDKError {
    public enum Category {
        Device
    }

    public final Category category;
    public final int errno;
    public final Throwable exp;

    public SDKError(Category category, int errno, Throwable exp) {
        this.category = category;
        this.errno = errno;
        this.exp = exp;
    }
}
