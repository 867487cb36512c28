/*
 * Downloads an http(s) origin address with the FileDownloader library into the lock file, then
 * renames it onto the storage file. Progress callbacks are off and automatic retries are zero, so
 * each call makes a single attempt. The outcome arrives later in the finish listener, which maps
 * the task status to onFinish or onError.
 */
package com.cylafen.kinsun.core.storage;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.cylafen.kinsun.core.util.FileDirUtils;

import java.io.File;

public class CylafenCoreFileHttpImpl extends CylafenCoreFileAbstract{
    Context context;
    public CylafenCoreFileHttpImpl(Context mContext,CylafenCoreSource source, File storage) {
        super(source, storage);
        this.context=mContext;
    }

    @Override
    public void loadFileToStorage(final CylafenCoreLoadFileListener listener) {
        listener.onStart(this);
        // Already present: no download is queued.
        if(isHasFinished()){//如果文件下载成功调用文件下载成功
            listener.onFinish(this);
            return;
        }
        // The target is the lock path, not the storage path, so a partly downloaded file never
        // passes fileIsExit.
        FileDownloader.getImpl().create(getSource().getOriginUri())
                .setPath(getLockFile().getAbsolutePath())
                .setCallbackProgressIgnored()
                .setAutoRetryTimes(0)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {

                        // Only completed can lead to success; warn, error, paused and any other
                        // status each end in onError with a message naming the case.
                        switch (task.getStatus()){
                            case FileDownloadStatus.completed:
                                // If another load produced the storage file in the meantime,
                                // isHasFinished deletes this lock file and success is reported
                                // without a rename.
                                if(isHasFinished()){//如果文件下载成功调用文件下载成功
                                    listener.onFinish(CylafenCoreFileHttpImpl.this);
                                    return;
                                }
                                if(FileDirUtils.rename(getLockFile(),getStorageFile().getName())){//文件修改成功，恢复文件名称
                                    listener.onFinish(CylafenCoreFileHttpImpl.this);
                                    return;
                                }else{
                                    // A failed rename leaves the lock file behind, so it is
                                    // deleted here so that it does not keep fileIsExit false.
                                    FileDirUtils.deleteFile(getLockFile());
                                    listener.onError(CylafenCoreFileHttpImpl.this,new Exception("file load not realease lock file"));
                                }
                                break;
                            case FileDownloadStatus.warn:
                                listener.onError(CylafenCoreFileHttpImpl.this,new Exception("file load warn"));
                                break;
                            case FileDownloadStatus.error:
                                listener.onError(CylafenCoreFileHttpImpl.this,new Exception("file load error"));
                                break;
                            case FileDownloadStatus.paused:
                                listener.onError(CylafenCoreFileHttpImpl.this,new Exception("file load paused"));
                                break;
                                default:
                                    listener.onError(CylafenCoreFileHttpImpl.this,new Exception("file load none"));
                                    break;
                        }
                    }
                })
                .start();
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
