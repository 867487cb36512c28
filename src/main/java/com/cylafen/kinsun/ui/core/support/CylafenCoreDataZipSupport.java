/*
 * Extracts a zip file into a directory on an RxJava IO thread and reports the result to a listener
 * on the Android main thread. unZip builds the Observable, whose subscription checks the source
 * and target; doInnerUnZip then checks free space, validates the archive, clears the target and
 * extracts entry by entry, retrying once with GBK names when a name is not UTF-8. Failures go
 * through onZipFailed, which may delete the source and emits an error, while success emits
 * completion. The class is its own Observer, so onError and onComplete forward to
 * CylafenCoreDataZipListener, and onSuccess receives unzipDir after it has been moved to the first
 * extracted top-level item.
 */
package com.cylafen.kinsun.ui.core.support;

import android.text.TextUtils;

import com.cylafen.kinsun.core.util.FileDataUtils;
import com.cylafen.kinsun.core.util.FileDirUtils;
import com.cylafen.kinsun.core.util.FileOperate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * 压缩支持；
 */
public class CylafenCoreDataZipSupport implements Observer<String> {

    /**
     * Only the exact value "UTF-8" turns on the per-entry UTF-8 check; any other charset, such as
     * "GBK", extracts names as they are.
     */
    String charset = "UTF-8"; // 压缩文件的编码格式
    String password;
    File srcfile;  // 原文件
    File unzipDir;  // 解压后的路径
    CylafenCoreDataZipListener mZipListener;
    boolean errorDelSrc = true; // 失败后是否删除源文件
    /**
     * With both limits at 0, any entry failure aborts: index 0 fails through this index, and later
     * indexes fail because errorCount 0 is already >= 0.
     */
    int allowErrorIndex = 0; // 小于等于这个下标的文件解压失败时直接失败
    int allowErrorCount = 0; // 允许解压失败的总文件数

    /**
     * 在IO线程中解压，在主线程中回调；
     */
    public void unZip() {
        // Listener callbacks run on the main thread because of observeOn; the Disposable is not
        // kept, so nothing here can cancel a started extraction.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (checkZipCondition()) {
                    doInnerUnZip(e);
                } else {
                    onZipFailed(e, "文件不符合要求");
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    private void doInnerUnZip(ObservableEmitter<String> e) {
        // 可用空间需至少为压缩包大小的3倍
        if (srcfile.length() * 3 > FileDataUtils.getAvaliableBytes()) {
            onZipFailed(e, "没有解压空间");
            return;
        }
        try {
            ZipFile zFile = new ZipFile(srcfile);

            zFile.setFileNameCharset(charset);
            // 1.0 确保是zip
            if (!zFile.isValidZipFile()) {
                onZipFailed(e, "文件不合法!");
                return;
            }
            // 2.0 设置密码
            if (zFile.isEncrypted() && !TextUtils.isEmpty(password)) {
                zFile.setPassword(password.toCharArray());
            }
            // 3.0 删除原Zip解压路径，保证解压路径是新的
            if (unzipDir != null && unzipDir.exists()) {
                // This also runs on the GBK retry, so entries extracted before the charset switch
                // are removed before extracting again.
                FileDirUtils.deleteFilesInDir(unzipDir);
            }
            // 4.0 解压循环
            int errorCount = 0;
            boolean charsetChange = false;
            for (int i = 0; i < zFile.getFileHeaders().size(); i++) {
                FileHeader fh = (FileHeader) zFile.getFileHeaders().get(i);
                // Backslash separators become slashes, e.g. a\b.txt becomes a/b.txt, so the header
                // name and the inside-directory check use the same path form.
                String entrypath = fh.getFileName().replaceAll("\\\\", "/");

                fh.setFileName(entrypath);
                // 文件名不是UTF-8编码时，改用GBK重新解压;
                if ("UTF-8".equals(charset)) {
                    if (!fh.isFileNameUTF8Encoded()) {
                        charsetChange = true;
                        // The loop stops at the first non-UTF-8 name; earlier entries may already
                        // be extracted and are cleared by the retry.
                        break;
                    }
                }
                // Any entry whose resolved path leaves unzipDir, e.g. ../x.txt, fails the whole
                // extraction rather than being skipped.
                if (!isInsideDir(unzipDir, entrypath)) {
                    onZipFailed(e, "文件路径不合法!");
                    return;
                }
                try {
                    zFile.extractFile(entrypath, unzipDir.getAbsolutePath());
                } catch (final ZipException ze) {
                    ze.printStackTrace();
                    // Example with allowErrorIndex 2 and allowErrorCount 1: a failure at index 1
                    // aborts; a first failure at index 3 raises errorCount to 1; a second at index
                    // 5 aborts. A rethrown exception lands in the outer catch and becomes
                    // onZipFailed with its message.
                    if (i <= allowErrorIndex) {
                        throw ze;
                    } else {
                        // 超过允许失败的文件数，不再继续解压；
                        if (errorCount >= allowErrorCount) {
                            throw ze;
                        }
                        errorCount++;
                    }
                }
            }
            if (charsetChange) {
                // 更换编码格式重新解压；
                charset = "GBK";
                // The retry repeats every step from the space check with charset now GBK, so the
                // UTF-8 check is skipped and the loop cannot trigger another retry.
                doInnerUnZip(e);
            } else {
                // 将第一个解压文件路径中的空格替换为下划线;
                File unArchiverFile = unzipDir;
                if (unArchiverFile.listFiles() != null && unArchiverFile.listFiles().length > 0) {
                    // The first entry listed in the target directory is taken as the result; runs
                    // of spaces anywhere in its absolute path become one underscore, e.g. unzip/my
                    // book/ becomes unzip/my_book/.
                    String targetPath = unArchiverFile.listFiles()[0].getAbsolutePath() + File.separator;
                    File targetFile = new File(targetPath);
                    String targetPathTrim = targetPath.replaceAll(" +", "_");
                    // If the rename fails, the original path is kept as the result.
                    if (targetFile.exists() && targetFile.renameTo(new File(targetPathTrim))) {
                        targetFile = new File(targetPathTrim);
                    }
                    // unzipDir now points at that item, so onComplete reports it, and a later
                    // unZip on the same instance would extract into it.
                    unzipDir = targetFile;
                    onZipSuccess(e);
                } else {
                    onZipFailed(e, "没有存在任何解压文件");
                }
            }
        } catch (Exception ex) {
            onZipFailed(e, ex.getMessage());
        }
    }


    /**
     * 判断压缩包内的条目解压后是否位于解压目录内；
     *
     * @param dir       解压目录
     * @param entryPath 条目路径
     * @return 是否位于解压目录内
     */
    private boolean isInsideDir(File dir, String entryPath) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(dir, entryPath).getCanonicalPath();
        // Canonical paths resolve .. and symbolic links; comparing against base plus a separator
        // keeps a sibling such as /data/out2 from matching base /data/out.
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * 检测压缩条件；
     *
     * @return 是否可以压缩
     */
    private boolean checkZipCondition() {
        // 解压路径不存在，就创建
        if (!unzipDir.exists()) {
            // The target directory is created even when the source check below then fails.
            unzipDir.mkdirs();
        }
        // 原文件存在且是文件
        return (srcfile.exists() && srcfile.isFile());
    }

    private void onZipSuccess(ObservableEmitter<String> e) {
        e.onComplete();
    }

    private void onZipFailed(ObservableEmitter<String> e, String flag) {
        // With the default errorDelSrc of true, every failure path, including a failed
        // precondition check, deletes the source archive.
        if (errorDelSrc) {
            if (srcfile.exists()) {
                FileOperate.deleteFileOrDir(srcfile);
            }
        }
        e.onError(new Exception(flag));
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
    }

    @Override
    public void onError(Throwable throwable) {
        if (mZipListener != null) {
            mZipListener.onFailed(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (mZipListener != null) {
            mZipListener.onSuccess(srcfile, unzipDir);
        }
    }

    /**
     * 压缩回调；
     */
    public interface CylafenCoreDataZipListener {

        void onSuccess(File file, File unzipDir);

        void onFailed(Throwable e);
    }

    public CylafenCoreDataZipListener getZipListener() {
        return mZipListener;
    }

    public void setZipListener(CylafenCoreDataZipListener zipListener) {
        mZipListener = zipListener;
    }

    /**
     * 构造函数
     *
     * @param srcFile  总包路径
     * @param unzipDir 解压到当前路径
     */
    public CylafenCoreDataZipSupport(String srcFile, String unzipDir) {
        this.srcfile = new File(srcFile);
        this.unzipDir = new File(unzipDir);
    }

    /**
     * 构造函数
     *
     * @param srcFile  总包路径
     * @param unzipDir 解压到当前路径
     * @param password 压缩的密码
     * @param charset  压缩的编码格式
     */
    public CylafenCoreDataZipSupport(String srcFile, String unzipDir, String password, String charset) {
        this.srcfile = new File(srcFile);
        this.unzipDir = new File(unzipDir);
        this.password = password;
        this.charset = charset;
    }

    /**
     * 失败后是否删除源文件
     *
     * @param errorDelSrc true 表示删除
     *
     * @return CylafenCoreDataZipSupport
     */
    public CylafenCoreDataZipSupport setErrorDelSrc(boolean errorDelSrc) {
        this.errorDelSrc = errorDelSrc;
        return this;
    }

    /**
     * 设置解压失败即终止的文件下标
     *
     * @param allowErrorIndex 小于等于这个下标的文件解压失败时直接失败
     *
     * @return CylafenCoreDataZipSupport
     */
    public CylafenCoreDataZipSupport setAllowErrorIndex(int allowErrorIndex) {
        this.allowErrorIndex = allowErrorIndex;
        return this;
    }

    /**
     * 允许解压失败的总文件数
     *
     * @param allowErrorCount 允许解压失败的文件总数
     *
     * @return CylafenCoreDataZipSupport
     */
    public CylafenCoreDataZipSupport setAllowErrorCount(int allowErrorCount) {
        this.allowErrorCount = allowErrorCount;
        return this;
    }
}
