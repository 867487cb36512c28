/*
 * Thin static entry points over FileDataUtils, FileDirUtils and MD5Utils, plus a name-sorted
 * suffix search in one folder and a connectivity check. Most methods check their arguments and
 * then delegate, so their results and null handling follow the helper they call.
 */
package com.cylafen.kinsun.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 常用文件操作：读取、拷贝、删除、查找，以及 MD5 名称和网络状态判断。
 */
public class FileOperate {

    private FileOperate() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 读取文件全部文本（UTF-8）
     *
     * @param path 文件路径
     * @return 文本；文件不存在或读取失败时为 null
     */
    public static String ReadFile(String path) {
        return FileDataUtils.getFileString(path);
    }

    /**
     * 读取 assets 中文件的全部文本（UTF-8）
     *
     * @param context   上下文
     * @param assetPath assets 下的相对路径
     * @return 文本；读取失败时为 null
     */
    public static String readFileToString(Context context, String assetPath) {
        // The null checks here return null before FileDataUtils could fail on a null context.
        if (context == null || assetPath == null) {
            return null;
        }
        return FileDataUtils.getFileStringFromAssets(context, assetPath);
    }

    /**
     * 拷贝文件，目标文件的父目录不存在时创建，已有目标文件被覆盖
     *
     * @param src  源文件
     * @param dest 目标文件
     * @return 是否拷贝成功
     */
    public static boolean copyfile(File src, File dest) {
        if (src == null || !src.isFile() || dest == null) {
            return false;
        }
        // The parent directory is created before the output stream is opened; if creation fails,
        // dest is not touched.
        if (!FileDirUtils.createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        try {
            // Once both streams are open, copyStream owns them and closes them, whatever the
            // outcome.
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out;
            try {
                out = new FileOutputStream(dest);
            } catch (IOException e) {
                // If opening dest fails, the already open source is closed here before rethrowing,
                // and the outer catch then returns false.
                in.close();
                throw e;
            }
            return FileDataUtils.copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录（目录连同内容）
     *
     * @return 不存在或删除成功时为 true
     */
    public static boolean deleteFileOrDir(File file) {
        return FileDirUtils.deleteFileOrDir(file);
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     *
     * @return 目录不存在或全部删除成功时为 true
     */
    public static boolean deleteFileInDir(File dir) {
        return FileDirUtils.deleteFilesInDir(dir);
    }

    /**
     * 在目录中查找第一个以 suffix 结尾的文件（按文件名排序，不查子目录）
     *
     * @param folder 目录路径
     * @param suffix 后缀，例如 ".jpg"
     * @return 文件的绝对路径；没有找到时为 null
     */
    public static String getFilePathBySuffix(String folder, String suffix) {
        if (folder == null || suffix == null) {
            return null;
        }
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        // File.compareTo orders by path, so the first match does not depend on the order listFiles
        // returns.
        java.util.Arrays.sort(files);
        for (File file : files) {
            // Directories are skipped even when their names match, and endsWith is case-sensitive,
            // so ".JPG" does not match the suffix ".jpg".
            if (file.isFile() && file.getName().endsWith(suffix)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 字符串（UTF-8 字节）的 MD5，32 位小写十六进制；加密资源的文件名由此得出
     *
     * @throws IOException 无法计算摘要时
     */
    public static String getStringMD5(String value) throws IOException {
        // A null value throws NullPointerException from getBytes inside MD5Utils.
        return MD5Utils.getStringMD5(value);
    }

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context throws NullPointerException here.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is still connecting gives false.
        return info != null && info.isConnected();
    }
}
