/*
 * Wraps SharedPreferences for one module. Module values live in a file named from the app name and
 * module prefix, each key prefixed with the module prefix. Global values live in one file shared
 * by all instances, with keys as given. Each write goes first to the SharedPreferencesProxyer when
 * one is set, then is committed to the local file; reads use only the local file.
 */
package com.cylafen.kinsun.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylafen.kinsun.core.application.SharedPreferencesProxyer;

public class CylafenCoreStorage {
    public String globalName = "GlobalCylafenCoreStorage";// share保存配置的文件名称
    public String name = "CylafenCoreStorage";// share保存配置的文件名称
    /**
     * Put in front of every module key, e.g. prefix img and key token give imgtoken.
     */
    public String modulePrefix;

    private SharedPreferencesProxyer mProxyer;

    public CylafenCoreStorage(String appName, String modulePrefix) {
        // modulePrefix must also be non-null, because it is upper-cased below.
        if (appName == null || "".equals(appName)) {
            throw new IllegalArgumentException("Application name is null,you must define name in application");
        }
        // e.g. app demo and prefix img give the file name DEMO_IMG_STORAGE.
        this.name = appName.toUpperCase() + "_"
                + modulePrefix.toUpperCase() + "_STORAGE";
        this.modulePrefix = modulePrefix;
    }

    public SharedPreferencesProxyer getProxyer() {
        return mProxyer;
    }

    public String getModuleKey(String key) {
        return this.modulePrefix + key;
    }

    /***
     * 清空存储数据
     */
    public void clearModuleData(Context ctx) {
        // Clears the whole module file, including keys not written with this prefix; the proxyer
        // is not told.
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * 根据key在share获取保存的字符串， 如果获取不到，返回null
     *
     * @param key
     * @return 字符串， 如果获取不到，返回null
     */
    public String sharePreGet(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        // null when absent; per SharedPreferences, a value stored under this key with another type
        // throws ClassCastException.
        return pref.getString(getModuleKey(key), null);
    }

    /**
     * 根据key在share获取保存的布尔值， 如果获取不到，返回false
     *
     * @param key
     * @return 布尔值， 如果获取不到，返回false
     */
    public boolean sharePreGetBoolean(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        return pref.getBoolean(getModuleKey(key), false);
    }

    /**
     * 根据key在share获取保存的布尔值， 如果获取不到，返回boolVal
     *
     * @param key
     * @return 布尔值， 如果获取不到，返回boolVal
     */
    public boolean sharePreGetBoolean(Context ctx, String key, boolean boolVal) {
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        return pref.getBoolean(getModuleKey(key), boolVal);
    }

    /**
     * 根据key在share获取保存的整数， 如果获取不到，返回defaultInt
     *
     * @param key
     * @param defaultInt
     * @return
     */
    public int sharePreGetInteger(Context ctx, String key, int defaultInt) {
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent.
        return pref.getInt(getModuleKey(key), defaultInt);
    }

    /**
     * 根据key在share获取保存的浮点数， 如果获取不到，返回defaultInt
     *
     * @param key
     * @param defaultInt
     * @return
     */
    public float sharePreGetFloat(Context ctx, String key, float defaultInt) {
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        return pref.getFloat(getModuleKey(key), defaultInt);
    }

    /**
     * 保存Integer到share, key重复时，其值会覆盖
     *
     * @param key
     */
    public void sharePreSaveInteger(Context ctx, String key, int value) {
        if (getProxyer() != null) {
            // The proxyer receives the already prefixed key.
            getProxyer().sharePreSaveInteger(ctx, getModuleKey(key), value);
        }
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        pref.edit().putInt(getModuleKey(key), value).commit();
    }

    /**
     * 保存String到share, key重复时，其值会覆盖
     *
     * @param key
     */
    public void sharePreSave(Context ctx, String key, String value) {
        if (getProxyer() != null) {
            getProxyer().sharePreSave(ctx, getModuleKey(key), value);
        }
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        pref.edit().putString(getModuleKey(key), value).commit();
    }

    /**
     * 保存Boolean到share, key重复时，其值会覆盖
     *
     * @param key
     */
    public void sharePreSaveBoolean(Context ctx, String key, Boolean value) {
        if (getProxyer() != null) {
            getProxyer().sharePreSaveBoolean(ctx, getModuleKey(key), value);
        }
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        // value must be non-null, since unboxing a null Boolean throws here, after the proxyer has
        // already been called.
        pref.edit().putBoolean(getModuleKey(key), value).commit();
    }

    /**
     * 保存Float到share, key重复时，其值会覆盖
     *
     * @param key
     */
    public void sharePreSaveFloat(Context ctx, String key, float value) {
        if (getProxyer() != null) {
            getProxyer().sharePreSaveFloat(ctx, getModuleKey(key), value);
        }
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        pref.edit().putFloat(getModuleKey(key), value).commit();
    }

    /**
     * 在share存储中移除以该key为标志的存储值
     *
     * @param key 键名
     */
    public void sharePreRemo(Context ctx, String key) {
        // The key is removed from both the proxyer and the module file.
        if (getProxyer() != null) {
            getProxyer().sharePreRemo(ctx, getModuleKey(key));
        }
        SharedPreferences pref = ctx.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        pref.edit().remove(getModuleKey(key)).commit();
    }

    /**
     * 保存String到share, key重复时，其值会覆盖
     *
     * @param key
     */
    public void shareGlobalPreSave(Context ctx, String key, String value) {
        if (getProxyer() != null) {
            // The global key goes unprefixed through the same proxyer method used for module
            // strings.
            getProxyer().sharePreSave(ctx, key, value);
        }
        // The file named by globalName is shared by every instance, whatever the app name or
        // module.
        SharedPreferences pref = ctx.getSharedPreferences(this.globalName, Context.MODE_PRIVATE);
        pref.edit().putString(key, value).commit();
    }

    /**
     * 根据key在share获取保存的字符串， 如果获取不到，返回null
     *
     * @param key
     * @return 字符串， 如果获取不到，返回null
     */
    public String shareGlobalPreGet(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(this.globalName, Context.MODE_PRIVATE);
        // Reads only the global file; null when absent.
        return pref.getString(key, null);
    }

}
