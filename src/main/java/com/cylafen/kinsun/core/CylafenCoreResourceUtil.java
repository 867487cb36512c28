/*
 * Looks up resource ids in the context's own package by name and type, with each typed getter
 * passing a fixed type string to one shared lookup. The module name and the prefix check are plain
 * settable fields read on every lookup, so they apply to calls made after they are set. The
 * warning never changes the returned id.
 */
package com.cylafen.kinsun.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * 按名称查找资源 id 的工具。
 * 找不到时返回 0。打开模块前缀检查后，名称不以模块名开头（如 "xymainlist_"）时会记录一条警告，
 * 提示可能忘记了模块前缀。
 */
public class CylafenCoreResourceUtil {

    private static final String TAG = "CoreResourceUtil";

    private final Resources resources;
    private final String packageName;
    private String moduleName;
    private boolean checkModulePrefix;

    public CylafenCoreResourceUtil(Context context) {
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setCheckModulePrefix(boolean checkModulePrefix) {
        this.checkModulePrefix = checkModulePrefix;
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getMipmapId(String name) {
        return getIdentifier(name, "mipmap");
    }

    public int getDimenId(String name) {
        return getIdentifier(name, "dimen");
    }

    public int getIntegerId(String name) {
        return getIdentifier(name, "integer");
    }

    public int getBoolId(String name) {
        return getIdentifier(name, "bool");
    }

    public int getAttrId(String name) {
        return getIdentifier(name, "attr");
    }

    public int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public int getAnimId(String name) {
        return getIdentifier(name, "anim");
    }

    /**
     * Null or empty names return 0 without a lookup. Otherwise Resources.getIdentifier returns 0
     * when no resource of that name and type exists in packageName.
     */
    private int getIdentifier(String name, String type) {
        if (name == null || name.length() == 0) {
            return 0;
        }
        // The check ignores case: with moduleName "XyMainList", "xymainlist_title" passes and
        // "title" logs a warning, but both are still looked up.
        if (checkModulePrefix && moduleName != null && moduleName.length() > 0
                && !name.toLowerCase().startsWith(moduleName.toLowerCase())) {
            Log.w(TAG, type + " 资源 " + name + " 没有模块前缀 " + moduleName);
        }
        return resources.getIdentifier(name, type, packageName);
    }
}
