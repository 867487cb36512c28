package com.cylafen.kinsun.core.storage;

import android.content.Context;
import android.net.Uri;

import com.cylafen.kinsun.core.util.FileDataUtils;
import com.cylafen.kinsun.core.util.FileDirUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CylafenCoreFileImpl extends CylafenCoreFileAbstract{
    Context context;

    public CylafenCoreFileImpl(Context mContext,CylafenCoreSource source, File storage) {
        super(source, storage);
        this.context=mContext;
    }

    @Override
    public void loadFileToStorage(final CylafenCoreLoadFileListener listener) {
        listener.onStart(this);
        try {
            if (isHasFinished()) {//如果文件下载成功调用文件下载成功
                listener.onFinish(this);
                return;
            }
            String filePath=Uri.parse(getSource().getOriginUri()).getPath();
            InputStream inm=new FileInputStream(filePath);
            FileOutputStream fileOutputStream = new FileOutputStream(getLockFile());
            if (FileDataUtils.copyStream(inm, fileOutputStream)) {
                // Another load may have created the storage file meanwhile; isHasFinished then
                // deletes this lock file and skips the rename.
                if (isHasFinished()) {//如果文件下载成功调用文件下载成功
                    listener.onFinish(this);
                    return;
                }
                if (FileDirUtils.rename(getLockFile(), getStorageFile().getName())) {//文件修改成功，恢复文件名称
                    listener.onFinish(this);
                    return;
                }
                getLockFile().delete();
                listener.onError(this,new Exception("rename file exception"));
            } else {
                listener.onError(this,new Exception("copy file exception"));
            }

        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(this,e);
        }

    }
    /**
     * 文件不存在时，在后台加载文件
     */
    @Override
    public void postFileLoad() {
        // Starts a full asynchronous load with no result callback.
        getFileDownloaderFinishNext(null);
    }
}
