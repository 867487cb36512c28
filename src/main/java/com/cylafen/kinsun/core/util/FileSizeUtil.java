/*
 * Measures a file, or a directory by recursively summing the lengths of all files under it, and
 * converts the byte count to B, KB, MB or GB using 1024-based divisors, rounded to two decimals.
 */
package com.cylafen.kinsun.core.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件或目录大小统计
 */
public class FileSizeUtil {
    /** 大小单位：B */
    public static final int SIZETYPE_B = 1;
    /** 大小单位：KB */
    public static final int SIZETYPE_KB = 2;
    /** 大小单位：MB */
    public static final int SIZETYPE_MB = 3;
    /** 大小单位：GB */
    public static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取文件或目录（含全部子项）的大小
     *
     * @param filePath 路径
     * @param sizeType 单位：1 B，2 KB，3 MB，4 GB
     * @return 指定单位下的大小，保留两位小数；路径不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A null filePath throws NullPointerException from the File constructor.
        long size = getSize(new File(filePath));
        return formatSize(size, sizeType);
    }

    private static long getSize(File file) {
        // A missing child counts as 0 bytes, so the total includes only the entries that could be
        // read.
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for a directory that cannot be read; that directory then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static double formatSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            default:
                // An unknown sizeType falls through to plain bytes.
                value = size;
                break;
        }
        // Example: 1536 bytes as KB is 1536 / 1024 = 1.5, which stays 1.5; 1000 bytes as MB is
        // about 0.00095, which rounds half-up to 0.0.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
