/*
 * Reports whether external storage is mounted and, only in that case, returns its root path with a
 * trailing separator.
 */
package com.cylafen.kinsun.core.util;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡（外部存储）相关工具
 */
public class SDCardUtils {

    private SDCardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 外部存储是否已挂载可用
     */
    public static boolean isSDCardEnable() {
        // Calling equals on the constant never throws NullPointerException, even when the state
        // string is null.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取 SD 卡根目录，以分隔符结尾，例如 "/storage/emulated/0/"。
     * 调用方直接拼接相对路径。
     *
     * @return SD 卡不可用时返回 null
     */
    public static String getSDCardRootPath() {
        if (!isSDCardEnable()) {
            return null;
        }
        // Only the mounted state is checked; a mounted but read-only volume reports another state
        // and gets null here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
