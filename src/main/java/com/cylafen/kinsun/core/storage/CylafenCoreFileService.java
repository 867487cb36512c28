package com.cylafen.kinsun.core.storage;

import android.net.Uri;

import java.io.File;

/**
 * A source's copy on disk: the lock file receives the data and the storage file holds the finished
 * copy.
 */
public interface CylafenCoreFileService {
    /**
     * 将文件下载到存储地址
     */
    void loadFileToStorage(CylafenCoreLoadFileListener listener);

    /**
     * 文件不存在时调用，用于触发文件加载
     */
    void postFileLoad();

    // -------------------
    //data
    // -------------------

    CylafenCoreSource getSource();

    /**
     * Temporary target of a load. While it exists the storage file is not reported as present.
     */
    File getLockFile();

    File getStorageFile();

    /**
     * 文件是否存在
     * @return ture:文件存在
     */
    boolean fileIsExit();

    /**
     * 只存在一个线程下载的判定
     * @return true:文件下载中，只允许存在一个线程下载
     */
    boolean lockFileIsExit();

    /**
     * 是否存在存储文件
     * @return ture:文件存在
     */
    boolean storageIsExit();

    /**
     * 获取文件Uri,无论文件是否存在都会有一个可选地址
     * @return 图片显示的Uri
     */
    Uri getPossiableFileUri();

    /**
     * 文件下载并且通知监听器
     * @param funcNext 结果回调，可为null
     */
    void getFileDownloaderFinishNext(final CylafenCoreSourceOnNext funcNext);
}
