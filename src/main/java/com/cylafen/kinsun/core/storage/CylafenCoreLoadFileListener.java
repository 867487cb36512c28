/*
 * Callbacks a loader uses to report the start and the outcome of a load.
 */
package com.cylafen.kinsun.core.storage;

public interface CylafenCoreLoadFileListener {
    void onStart(CylafenCoreFileService mFileService);

    void onFinish(CylafenCoreFileService mFileService);

    void onError(CylafenCoreFileService mFileService,Exception e);

}
