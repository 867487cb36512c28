/*
 * Extracts a zip archive into a target directory on the calling thread, then reports start,
 * per-entry progress and the final folder to a listener. Every callback is posted to the main
 * looper. Entry names are changed to forward slashes, and entries that would resolve outside the
 * target are skipped. A failed single entry does not stop the rest. When UTF-8 was requested but
 * an entry name lacks the UTF-8 flag, the whole extraction restarts once with GBK.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cylafen.kinsun.core.util.FileOperate;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class XymainlistZipArchiver extends XymainlistBaseArchiver {

    @Override
    public void doArchiver(File[] srcfile, String destpath) {

    }

    @Override
    public void doUnArchiver(String unrarFile, final String unrarPath, String password, String charset, final IArchiverListener listener) {
        // Missing arguments or a missing source file end the call silently, so the listener
        // receives no callback at all.
        if (TextUtils.isEmpty(unrarFile))
            return;
        if (TextUtils.isEmpty(unrarPath))
            return;
        File file = new File(unrarFile);
        if (!file.exists())
            return;
        int i = 0;
        boolean charsetChange = false;
        final int total;
        try {
            // A corrupt or unreadable archive raises ZipException before the destination is
            // touched, and it leaves the method through the outer catch as a RuntimeException.
            ZipFile zipFile = new ZipFile(unrarFile);
            zipFile.setFileNameCharset(charset);
            if (!zipFile.isValidZipFile()) {
                throw new ZipException("文件不合法!");
            }
            File unPathFile = new File(unrarPath);
            FileOperate.deleteFileOrDir(unPathFile);
            if (unPathFile.isDirectory() && !unPathFile.exists()) {
                unPathFile.mkdirs();
            }
            // An unencrypted archive ignores any password, and an encrypted one with an empty
            // password is attempted without one.
            if (zipFile.isEncrypted() && !TextUtils.isEmpty(password)) {
                zipFile.setPassword(password.toCharArray( ));
            }
            if (listener != null) {
                Handler handler = new Handler( Looper.getMainLooper( ) );
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStartArchiver();
                    }
                });
            }
            // total counts every header, including skipped or failed ones, so the last progress
            // report can stay below total.
            total = zipFile.getFileHeaders().size();
            for (FileHeader fileHeader : (List<FileHeader>) zipFile
                    .getFileHeaders()) {
                // windows 分割符转换为 /
                String name = fileHeader.getFileName().replaceAll("\\\\", "/");
                fileHeader.setFileName(name);
                // This check runs only for a UTF-8 request, and the retry passes "GBK", so the
                // recursion is at most one level deep.
                if ("UTF-8".equals(charset)) {
                    if (!fileHeader.isFileNameUTF8Encoded()) {
                        charsetChange = true;
                        break;
                    }
                }
                // A skipped entry still advances i, so indexes match header positions: if the
                // second header is skipped, the third reports 3 of total.
                if (!isInsideDir(unrarPath, name)) {
                    i++;
                    continue;
                }
                // An exception from one entry is swallowed and i still advances, so the remaining
                // entries are extracted.
                try {
                    zipFile.extractFile(name, unrarPath);

                    if (listener != null) {
                        final int finalI = i;
                        Handler handler = new Handler(Looper.getMainLooper( ));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressArchiver(finalI+1, total);
                            }
                        });

                    }
                }catch (ZipException e){
                    // 单个文件解压失败时跳过
                }



                i++;
            }
        } catch (ZipException e) {
            // An invalid archive or failed open is logged and thrown on, so the caller reports the error.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        if (charsetChange) {
            this.doUnArchiver(unrarFile, unrarPath, password, "GBK", listener);
        } else {
            if (listener != null) {
                Handler handler = new Handler(Looper.getMainLooper( ));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first child of the destination is reported, and File.listFiles
                        // promises no order; with an empty destination onEndArchiver never fires.
                        // The replacement covers the whole absolute path, so runs of spaces
                        // anywhere become one underscore, e.g. "My  Book/" becomes "My_Book/".
                        // newPath is reported whatever renameTo returns.
                        File f = new File(unrarPath);
                        if(f.listFiles( ) != null && f.listFiles().length > 0){
                            String unArchiverPath = f.listFiles()[0].getAbsolutePath()+File.separator;
                            File filePath = new File(unArchiverPath);
                            String newPath = unArchiverPath.replaceAll( " +", "_");
                            if( filePath.exists( )) {
                                filePath.renameTo(new File(newPath));
                            }
                            listener.onEndArchiver(newPath);
                        }
                    }
                });
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks; appending the separator keeps a sibling
     * such as "/data/out2" from matching base "/data/out". An IOException counts as outside, so
     * that entry is skipped.
     */
    private static boolean isInsideDir(String baseDir, String entryName) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, entryName).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
