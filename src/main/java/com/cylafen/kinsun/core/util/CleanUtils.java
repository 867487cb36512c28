/*
 * Clears app storage: the cache directory, the files directory, the databases and shared_prefs
 * folders next to it, the external cache, and any extra directories a caller names. Each single
 * cleaner passes one directory to FileDirUtils.deleteFilesInDir and returns that result.
 * cleanAppData runs all of them and combines their results. Every path comes from the Context held
 * by CylafenCoreUtils, so init must run first or getContext throws.
 */
package com.cylafen.kinsun.core.util;

import android.content.Context;

import java.io.File;

public class CleanUtils {

    private CleanUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean cleanAppData(Context context,String... filePaths) {
        // Builds one File per path, in the same order; an empty list leaves only the fixed
        // directories to clean.
        File[] files=new File[filePaths.length];
        int i=0;
        for(String filePath:filePaths){
            files[i++]=new File(filePath);
        }
        return cleanAppData(files);
    }

    public static boolean cleanAppData(File... files) {
        // Uses &= rather than &&, so every step still runs after an earlier one fails, and the
        // result is true only when all steps return true.
        boolean isSuccess=CleanUtils.cleanInternalCache();
        isSuccess&=CleanUtils.cleanInternalDbs();
        isSuccess&=CleanUtils.cleanInternalSP();
        isSuccess&=CleanUtils.cleanInternalFiles();
        isSuccess&=CleanUtils.cleanExternalCache();
        for(File filePath:files){
            isSuccess&=CleanUtils.cleanCustomCache(filePath);
        }
        return isSuccess;
    }

    public static boolean cleanInternalCache() {
        return FileDirUtils.deleteFilesInDir(CylafenCoreUtils.getContext().getCacheDir());
    }

    public static boolean cleanInternalFiles() {
        return FileDirUtils.deleteFilesInDir(CylafenCoreUtils.getContext().getFilesDir());
    }

    public static boolean cleanInternalDbs() {
        // Example: a files directory of /data/data/app/files gives /data/data/app/databases.
        return FileDirUtils.deleteFilesInDir(CylafenCoreUtils.getContext().getFilesDir().getParent()
                + File.separator + "databases");
    }

    public static boolean cleanInternalDbByName(String dbName) {
        return CylafenCoreUtils.getContext().deleteDatabase(dbName);
    }

    public static boolean cleanInternalSP() {
        return FileDirUtils.deleteFilesInDir(CylafenCoreUtils.getContext().getFilesDir().getParent()
                + File.separator + "shared_prefs");
    }

    public static boolean cleanExternalCache() {
        // The && short-circuits, so without an SD card this returns false and never touches the
        // external cache.
        return SDCardUtils.isSDCardEnable() && FileDirUtils.deleteFilesInDir(CylafenCoreUtils.getContext().getExternalCacheDir());
    }

    public static boolean cleanCustomCache(String dirPath) {
        return FileDirUtils.deleteFilesInDir(dirPath);
    }

    public static boolean cleanCustomCache(File dir) {
        return FileDirUtils.deleteFilesInDir(dir);
    }
}
