/*
 * Static file and directory helpers that report success as a boolean instead of throwing. Deletion
 * is recursive: deleteDir empties a directory through deleteFilesInDir, which calls deleteDir
 * again for each subdirectory, so the recursion depth follows the nesting depth. A null argument
 * gives false, and a missing target usually counts as success.
 */
package com.cylafen.kinsun.core.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件与目录操作工具：创建、删除、重命名。
 */
public class FileDirUtils {

    private FileDirUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 目录存在则返回 true，不存在则创建（含父目录）
     *
     * @param dir 目录
     * @return 目录是否存在或创建成功
     */
    public static boolean createOrExistsDir(File dir) {
        // If the path exists as a regular file, the result is false and nothing is created; mkdirs
        // also creates any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * 在目录下创建 .nomedia 文件，使目录内容不被媒体库扫描；目录不存在时先创建
     *
     * @param dirPath 目录路径
     * @return .nomedia 是否存在或创建成功
     */
    public static boolean createNomedia(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!createOrExistsDir(dir)) {
            return false;
        }
        File nomedia = new File(dir, ".nomedia");
        if (nomedia.exists()) {
            return true;
        }
        try {
            return nomedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 文件不存在或删除成功时为 true
     */
    public static boolean deleteFile(File file) {
        // Because && binds tighter than ||, an existing directory gives false: it exists and
        // isFile is false.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * 删除目录及其全部内容
     *
     * @param dir 目录
     * @return 目录不存在或删除成功时为 true
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // The directory itself is removed only after every child has been deleted, because
        // File.delete fails on a non-empty directory.
        if (!deleteFilesInDir(dir)) {
            return false;
        }
        return dir.delete();
    }

    /**
     * 删除文件或目录（目录连同内容）
     *
     * @param file 文件或目录
     * @return 不存在或删除成功时为 true
     */
    public static boolean deleteFileOrDir(File file) {
        if (file == null) {
            return false;
        }
        // A missing path is not a directory, so it goes to deleteFile, which returns true for it.
        if (file.isDirectory()) {
            return deleteDir(file);
        }
        return deleteFile(file);
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     *
     * @param dirPath 目录路径
     * @return 目录不存在或全部删除成功时为 true
     */
    public static boolean deleteFilesInDir(String dirPath) {
        return dirPath != null && deleteFilesInDir(new File(dirPath));
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     *
     * @param dir 目录
     * @return 目录不存在或全部删除成功时为 true
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // The non-short-circuit &= keeps trying every remaining entry after a failure, and the
        // result is false if any deletion failed.
        boolean success = true;
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read; that case is treated as empty,
        // and success stays true.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    success &= deleteDir(file);
                } else {
                    success &= file.delete();
                }
            }
        }
        return success;
    }

    /**
     * 在同一目录下重命名文件
     *
     * @param file    文件
     * @param newName 新名称
     * @return 是否重命名成功；新名称与原名相同时为 true
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.length() == 0) {
            return false;
        }
        // This check must come before the existence test below, which would otherwise find the
        // file itself and return false.
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParentFile(), newName);
        // An existing file with the new name is never overwritten; the rename is refused.
        return !newFile.exists() && file.renameTo(newFile);
    }
}
