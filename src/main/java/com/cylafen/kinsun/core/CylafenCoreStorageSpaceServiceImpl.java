/*
 * Resolves per-module storage for one app: it derives a folder name and a key prefix from the app
 * and module names, builds module, temp and resource folders under the SD card root or, without
 * one, under the app's files folder, and hands key-value storage to a CylafenCoreStorage built
 * with the same prefix. Instances come only from newCoreStorageSpaceService. Each folder getter
 * recomputes the root on every call and creates what is missing, so callers never need to create
 * folders first. In-memory params live in a synchronized map owned by the instance, and their keys
 * carry the same prefix.
 */
package com.cylafen.kinsun.core;

import android.content.Context;

import com.cylafen.kinsun.core.storage.CylafenCoreStorage;
import com.cylafen.kinsun.core.util.FileDataUtils;
import com.cylafen.kinsun.core.util.FileDirUtils;
import com.cylafen.kinsun.core.util.FileOperate;
import com.cylafen.kinsun.core.util.MD5Utils;
import com.cylafen.kinsun.core.util.SDCardUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件和数据存储处理实现
 */

public class CylafenCoreStorageSpaceServiceImpl implements CylafenCoreStorageSpaceService {

    /**
     * Values set through setGlobalParam, keyed by prefix plus key; the map belongs to this
     * instance and lives only in memory.
     */
    Map<Object, Object> globalParams = Collections.synchronizedMap(new HashMap<>());

    Context context;

    /**
     * Relative part of every module path: vsDirectory, then the folder name from
     * getAppModuleDirName, then a trailing separator, fixed once in the constructor.
     */
    String moduleDir;

    String appName;
    String moduleName;

    CylafenCoreStorage mStorage;

    /**
     * The app name is checked first and the fields are assigned before the two name helpers run,
     * because both read appName and moduleName. vsDirectory is joined to the folder name with no
     * separator added, so it needs its own trailing one unless empty; for example "data/", "app"
     * and "mod" give "data/app.mod/".
     */
    private CylafenCoreStorageSpaceServiceImpl(Context context, String vsDirectory, String app_Name, String module_Name) {
        if(app_Name==null||"".equals(app_Name))throw new IllegalArgumentException("Application name is null,you must define name in application");

        this.context = context;
        this.appName = app_Name;
        this.moduleName = module_Name;

        mStorage = new CylafenCoreStorage(app_Name,getAppModulePrefixName());
        moduleDir = vsDirectory + getAppModuleDirName() + File.separator;
    }

    public static CylafenCoreStorageSpace newCoreStorageSpaceService(Context context, String vsDirectory, String appName, String moduleName) {
        return new CylafenCoreStorageSpaceServiceImpl(context, vsDirectory, appName, moduleName);
    }

    @Override
    public <T> T getGlobalParam(String key) {
        // Unchecked cast: a stored value of another type throws ClassCastException where the
        // caller assigns it, and a missing key gives null.
        return (T) globalParams.get(getWraperKey(key));
    }

    @Override
    public void setGlobalParam(String key, Object object) {
        globalParams.put(getWraperKey(key), object);
    }

    public String getWraperKey(String key) {
        return getAppModulePrefixName() + key;
    }

    @Override
    public File getModuleDir() {

        // Without an SD card the module folder is in the app's own files folder (no .nomedia).
        String rootPath = SDCardUtils.getSDCardRootPath();

        // rootPath is used as returned, while the files-folder fallback gets a separator appended;
        // getTempDir and getResourceDir repeat this same resolution.
        String moduleDirpath = (rootPath != null ? rootPath : context.getFilesDir() + File.separator) + moduleDir;

        if (rootPath != null) FileDirUtils.createNomedia(moduleDirpath);

        File moduledir = new File(moduleDirpath);

        FileDirUtils.createOrExistsDir(moduledir);

        return moduledir;
    }

    @Override
    public File getTempDir() {
        String rootPath = SDCardUtils.getSDCardRootPath();

        String moduleDirpath = (rootPath != null ? rootPath : context.getFilesDir() + File.separator) + moduleDir;

        if (rootPath != null) FileDirUtils.createNomedia(moduleDirpath);

        // Temp files sit in a "temp" subfolder of the module folder, the folder that
        // clearModuleTempDir deletes and that saveStringtoPath writes into.
        File moduleTempDir = new File(moduleDirpath, "temp");

        FileDirUtils.createOrExistsDir(moduleTempDir);

        return moduleTempDir;
    }

    @Override
    public File getTempDir(String subDir) {
        // getTempDir creates the parent first, so the subfolder can be created in one step.
        File temp = new File(getTempDir(), subDir);
        FileDirUtils.createOrExistsDir(temp);
        return temp;
    }

    @Override
    public File getResourceDir(String subDir) {

        File reDir = new File(getResourceDir(), subDir);
        FileDirUtils.createOrExistsDir(reDir);

        return reDir;

    }

    @Override
    public File getResourceDir() {

        String rootPath = SDCardUtils.getSDCardRootPath();

        String moduleDirpath = (rootPath != null ? rootPath : context.getFilesDir() + File.separator) + moduleDir;

        if (rootPath != null) FileDirUtils.createNomedia(moduleDirpath);

        File moduleTempDir = new File(moduleDirpath, "resource");

        FileDirUtils.createOrExistsDir(moduleTempDir);

        return moduleTempDir;
    }

    @Override
    public void deleteFileOrDir(File entry) {
        FileOperate.deleteFileOrDir(entry);
    }

    @Override
    public void clearModuleTempDir(CylafenCoreOnNext OnNext) {
        // Deletion runs on the io scheduler and the outcome comes back on the main thread: OnNext
        // gets null on success or the Throwable on failure, one call either way, so it must not be
        // null.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // getTempDir resolves the folder, creating it if absent, on the io thread just
                // before it is deleted.
                FileDirUtils.deleteDir(getTempDir());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                OnNext.onNext(e);
            }

            @Override
            public void onComplete() {
                OnNext.onNext(null);
            }
        });

    }

    @Override
    public String getMd5Value(String value) {
        try {
            // When hashing fails the fallback is the absolute value of the string's hashCode as
            // decimal text, which is not a digest.
            return MD5Utils.getStringMD5(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "" + Math.abs(value.hashCode());
    }

    @Override
    public String getMd5Value(File file) {

        try {
            return MD5Utils.getFileMD5String(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This fallback hashes the absolute path, not the content, so two files with the same
        // bytes get different values.
        return "" + Math.abs(file.getAbsolutePath().hashCode());
    }

    @Override
    public void saveStringtoPath(String conetnt, String path) {
        // Content goes under the temp folder, so clearModuleTempDir removes it; getStringFromPath
        // passes its path to FileDataUtils unchanged, without adding the temp folder.
        FileDataUtils.saveStringData(conetnt, getTempDir().getAbsolutePath(), path);
    }

    @Override
    public String getStringFromPath(String path) {
        return FileDataUtils.getFileString(path);
    }

    @Override
    public String getStringFromAssetPath(String path) {
        return FileDataUtils.getFileStringFromAssets(context, path);
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public void clearModuleData() {
        // Every key-value call goes to mStorage, built with the same app and module prefix used
        // for globalParams keys.
        mStorage.clearModuleData(context);
    }

    @Override
    public void sharePreSave(String key, String value) {
        mStorage.sharePreSave(context, key, value);
    }

    @Override
    public String sharePreGet(String key) {
        return mStorage.sharePreGet(context, key);
    }

    @Override
    public void shareGlobalPreSave(String key, String value) {
        mStorage.shareGlobalPreSave(context, key, value);
    }

    @Override
    public String shareGlobalPreGet(String key) {
        return mStorage.shareGlobalPreGet(context, key);
    }

    @Override
    public void sharePreRemo(String key) {
        mStorage.sharePreRemo(context, key);
    }

    @Override
    public void clearModuleDir() {

        // getModuleDir creates the folder, and on SD storage the .nomedia marker, before the whole
        // tree is deleted.
        FileDirUtils.deleteFileOrDir(getModuleDir());

    }

    public String getAppModulePrefixName() {
        if(appName==null||"".equals(appName))throw new IllegalArgumentException("Application name is null,you must define name in application");
        // With no module name the prefix is just "app_"; with "mod" it is "app_mod_", the trailing
        // underscore separating it from the key.
        if (moduleName == null || "".equals(moduleName))
            return new StringBuilder().append(appName).append("_").toString();
        return new StringBuilder().append(appName).append("_").append(moduleName).append("_").toString();
    }

    public String getAppModuleDirName() {
        if(appName==null||"".equals(appName))throw new IllegalArgumentException("Application name is null,you must define name in application");
        // The folder name uses a dot where the prefix uses underscores: "app" alone or "app.mod".
        if (moduleName == null || "".equals(moduleName)) return appName;
        return  new StringBuilder().append(appName).append(".").append(moduleName).toString();
    }
}
