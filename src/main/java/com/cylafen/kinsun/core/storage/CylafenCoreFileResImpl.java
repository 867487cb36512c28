/*
 * Handles sources that resolve to an app resource. There is nothing to copy, so loading finishes
 * at once, and results are delivered synchronously with the origin address.
 */
package com.cylafen.kinsun.core.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CylafenCoreFileResImpl extends CylafenCoreFileAbstract{
    Context context;
    public CylafenCoreFileResImpl(Context mContext,CylafenCoreSource source, File storage) {
        super(source, storage);
        this.context=mContext;
    }

    @Override
    public void loadFileToStorage(final CylafenCoreLoadFileListener listener) {
        listener.onStart(this);
        listener.onFinish(this);
    }
    @Override
    public boolean fileIsExit() {
        // Always false, so getPossiableFileUri always returns the origin address and calls
        // postFileLoad, which is left empty here.
        return false;
    }

    @Override
    public void getFileDownloaderFinishNext(final CylafenCoreSourceOnNext funcNext) {
        // Runs on the calling thread with no Rx scheduling.
        if (funcNext != null) {
            Map<String, Uri> map = new HashMap<>();
            Uri uri = getPossiableFileUri();
            map.put(getSource().getOrigin(), uri);
            funcNext.onNext(map);
        }
    }
}
