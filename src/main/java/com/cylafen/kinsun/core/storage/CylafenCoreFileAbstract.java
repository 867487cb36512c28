/*
 * Keeps one source's content in a local storage file and gives out a Uri for it, falling back to
 * the source's own address while the file is not ready. Subclasses supply loadFileToStorage, which
 * writes into a per-thread lock file and renames it onto the storage file. A readable storage file
 * with no lock file counts as ready. getFileDownloaderFinishNext runs the load on an IO thread,
 * then on the main thread reports a one-entry map from the source's origin to the Uri from
 * getPossiableFileUri, whether the load completed or failed.
 */
package com.cylafen.kinsun.core.storage;

import android.net.Uri;

import com.cylafen.kinsun.core.util.FileDirUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class CylafenCoreFileAbstract implements CylafenCoreFileService {
    private CylafenCoreSource source;
    /**
     * Sibling of the storage file, named from the constructing thread's id; while it exists,
     * fileIsExit reports false.
     */
    private File lockFile;
    private File storageFile;

    public CylafenCoreFileAbstract(CylafenCoreSource source,
                                     File storageFile) {
        this.source = source;
        this.storageFile = storageFile;
        // Must come after storageFile is assigned, because initLockFile derives the lock path from
        // it.
        this.lockFile = initLockFile();
    }

    /**
     * 是否已经下载完成
     *
     * @return 是否已经下载完成
     */
    public boolean isHasFinished() {
        // Has side effects: a regular storage file clears any leftover lock file and counts as
        // finished, while a storage path that is a directory is deleted so a later load can write
        // the file there.
        if (storageIsExit()) {
            if (getStorageFile().isFile()) {
                if (lockFileIsExit()) {
                    FileDirUtils.deleteFile(getLockFile());
                }
                return true;
            } else {
                FileDirUtils.deleteDir(getStorageFile());
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean fileIsExit() {
        // Ready means no lock file for this instance and a storage path that exists, is a regular
        // file and is readable, so a load still in progress reports false.
        return !lockFile.exists() && storageFile.exists() && storageFile.isFile() && storageFile.canRead();
    }

    /**
     * 只存在一个线程下载的判定
     *
     * @return true:文件下载中，只允许存在一个线程下载
     */
    @Override
    public boolean lockFileIsExit() {
        if (lockFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在存储文件
     *
     * @return ture:文件存在
     */
    @Override
    public boolean storageIsExit() {
        if (storageFile.exists()) {
            return true;
        }
        return false;
    }

    @Override
    public Uri getPossiableFileUri() {
        if (fileIsExit()) {
            Uri uri = Uri.fromFile(storageFile);
            if (source.getSecretKey() != null) {
                Uri originUri = Uri.parse(source.getOriginUri());
                if (originUri.getQuery() != null && originUri.getQueryParameter("secretKey") != null) {
                    String uriString = uri.toString();
                    uriString += "?secretKey=" + originUri.getQueryParameter("secretKey");
                    uri = Uri.parse(uriString);
                }
            }
            return uri;
        }
        // Not ready: post a background load (empty here unless overridden) and return the origin
        // address so the caller still has something to show.
        postFileLoad();
        return Uri.parse(source.getOriginUri());
    }

    @Override
    public void getFileDownloaderFinishNext(final CylafenCoreSourceOnNext funcNext) {
        // Emits no items; only completion or error matters, and both reach the same callback
        // through getFileObserver.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (!isHasFinished()) {
                    loadFileToStorage(new CylafenCoreLoadFileListener() {
                        @Override
                        public void onStart(CylafenCoreFileService mFileService) {

                        }

                        @Override
                        public void onFinish(CylafenCoreFileService mFileService) {
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(CylafenCoreFileService mFileService, Exception e) {
                            emitter.onError(e);
                        }
                    });
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFileObserver(funcNext));

    }

    /**
     * 文件不存在时调用，用于触发文件加载
     */
    @Override
    public void postFileLoad() {

    }

    /**
     * 以存储文件名和当前线程id生成锁文件
     *
     * @return 下载操作的临时文件
     */
    private File initLockFile() {
        // The thread id makes lock names differ per constructing thread, e.g. storage photo.png
        // built on thread 12 gives photo.png.12.lck in the same directory.
        String id = Thread.currentThread().getId() + "";
        File fileLock = new File(storageFile.getParentFile(), storageFile.getName() + "." + id + ".lck");
        if (fileLock.exists()) {
            // A directory at the lock path is removed because loaders open this path as an output
            // file; an existing plain file is kept.
            if (fileLock.isDirectory()) {
                FileDirUtils.deleteDir(fileLock);
            }
        }
        return fileLock;
    }

    @Override
    public CylafenCoreSource getSource() {
        return source;
    }

    @Override
    public File getLockFile() {
        return lockFile;
    }

    @Override
    public File getStorageFile() {
        return storageFile;
    }

    /**
     * Both terminal events call getPossiableFileUri again, so after a failed load the caller gets
     * the origin address and postFileLoad runs once more.
     */
    public Observer<String> getFileObserver(final CylafenCoreSourceOnNext funcNext) {
        return new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {
                //文件不存在就申请下载
                //文件下载无论成功是否，都进行一次结果回调
                if (funcNext != null) {
                    Map<String, Uri> map = new HashMap<>();
                    Uri uri = getPossiableFileUri();
                    map.put(source.getOrigin(), uri);
                    funcNext.onNext(map);
                }
            }

            @Override
            public void onComplete() {
                if (funcNext != null) {
                    Map<String, Uri> map = new HashMap<>();
                    Uri uri = getPossiableFileUri();
                    map.put(source.getOrigin(), uri);
                    funcNext.onNext(map);
                }
            }
        };
    }

}
