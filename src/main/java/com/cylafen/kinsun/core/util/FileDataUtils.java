/*
 * Static helpers that move bytes between streams, files and assets. copyStream and readString both
 * drain a stream in 8 KB chunks and close what they were given. getFileString and
 * getFileStringFromAssets open a stream and pass it to readString. saveStringData writes UTF-8
 * bytes after making sure the parent directory exists through FileDirUtils. Most failures are
 * printed and returned as false or null; only readString lets IOException reach its caller.
 */
package com.cylafen.kinsun.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件数据读写工具：流拷贝、文本读写、可用空间。
 */
public class FileDataUtils {

    private FileDataUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 把输入流全部写入输出流，完成后关闭两个流
     *
     * @return 是否全部写入成功
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on success and on failure, so the caller must not use either
            // stream after this call.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 外部存储（不可用时为内部存储）上的可用字节数
     */
    public static long getAvaliableBytes() {
        // When SDCardUtils reports external storage as unmounted, the data partition is measured
        // instead.
        File root = SDCardUtils.isSDCardEnable() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(root.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= 18) {
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        }
        // The cast to long before multiplying keeps the int block count times the int block size
        // from overflowing on large volumes.
        return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    /**
     * 读取文件全部文本（UTF-8）
     *
     * @param path 文件路径
     * @return 文本；文件不存在或读取失败时为 null
     */
    public static String getFileString(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // This also returns null for a directory or a missing path.
        if (!file.isFile()) {
            return null;
        }
        try {
            // readString closes this stream; if the FileInputStream constructor throws, no stream
            // was opened.
            return readString(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 assets 中文件的全部文本（UTF-8）
     *
     * @param path assets 下的相对路径
     * @return 文本；读取失败时为 null
     */
    public static String getFileStringFromAssets(Context context, String path) {
        try {
            // The asset stream is closed by readString.
            return readString(context.getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把文本（UTF-8）保存到 dir 下的 path，父目录不存在时创建，已有文件被覆盖
     *
     * @param content 文本
     * @param dir     基础目录
     * @param path    相对 dir 的文件路径
     * @return 是否保存成功
     */
    public static boolean saveStringData(String content, String dir, String path) {
        File file = new File(dir, path);
        // If dir is null and path has no parent, getParentFile is null, createOrExistsDir rejects
        // it, and the method returns false.
        if (!FileDirUtils.createOrExistsDir(file.getParentFile())) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null content still opens the file, so an existing file is truncated to zero bytes.
            out.write(content == null ? new byte[0] : content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读取流中的全部文本（UTF-8），完成后关闭流
     */
    static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded once over the whole buffer, so a multi-byte UTF-8 character
            // split across two 8 KB reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Null is accepted so callers can pass streams that were never opened; close errors are
     * printed and swallowed.
     */
    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
