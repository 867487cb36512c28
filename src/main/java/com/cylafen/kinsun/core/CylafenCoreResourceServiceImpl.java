/*
 * Resolves a module's Android resources by name and turns resource paths into Uris. Value and id
 * getters ask the resource util for an id and read the value from the Context's Resources; an
 * unresolved name throws. Path methods wrap each string in a CylafenCoreSource, with an optional
 * secret key. They pass it to the file service, either returning the Uri or delivering it through
 * a CylafenCoreSourceOnNext callback. The class also keeps a per-instance map of IP addresses by
 * key.
 */
package com.cylafen.kinsun.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.cylafen.kinsun.core.storage.CylafenCoreFileServiceImpl;
import com.cylafen.kinsun.core.storage.CylafenCoreSource;
import com.cylafen.kinsun.core.storage.CylafenCoreSourceDefault;
import com.cylafen.kinsun.core.storage.CylafenCoreSourceOnNext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源访问服务
 * 提供硬件平台所有可访问的资源
 *
 */
public class CylafenCoreResourceServiceImpl implements CylafenCoreResourceService {

    /**
     * Taken once from the context in the constructor; every value getter reads from it.
     */
    private Resources resources;
    private Context context;
    /**
     * Configured in the constructor with the module name and prefix checking; it is also passed
     * into each CylafenCoreSource built here.
     */
    private CylafenCoreResourceUtil mCoreResourceUtil;
    private String moduleName;
    private CylafenCoreFileServiceImpl mFileService;
    /**
     * Both no-key IP methods use the IP_ADDRESS key. A keyed call that passes that same string
     * reads or replaces the default entry.
     */
    private HashMap<String, String> ipPools = new HashMap<>();
    private static final String IP_ADDRESS = "ip_address_resource";

    /**
     * Private, so instances come only from newCoreResourceService, which hands them out as the
     * CylafenCoreResource interface.
     */
    private CylafenCoreResourceServiceImpl(Context context, CylafenCoreStorageSpace coreStorageSpace, String moduleName) {
        this.context = context;
        this.moduleName = moduleName;
        this.mCoreResourceUtil = new CylafenCoreResourceUtil(context);
        mCoreResourceUtil.setModuleName(moduleName);
        // Turns on prefix checking for every lookup this service makes; the failure messages below
        // name moduleName as the prefix the caller may have left out.
        mCoreResourceUtil.setCheckModulePrefix(true);
        this.resources = context.getResources();
        // Built from the same context and storage space; every Uri request in this class ends up
        // here.
        mFileService = new CylafenCoreFileServiceImpl(context, coreStorageSpace);
    }


    /**
     * Each call builds a new util, file service and empty IP map, so nothing is shared between
     * instances.
     */
    public static CylafenCoreResource newCoreResourceService(Context context, CylafenCoreStorageSpace coreStorageSpace, String moduleName) {
        return new CylafenCoreResourceServiceImpl(context, coreStorageSpace, moduleName);
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }


    @Override
    public int getId(String path) {
        return mCoreResourceUtil.getId(path);
    }

    @Override
    public String getString(String path) {
        int stringId = mCoreResourceUtil.getStringId(path);
        // Any id not above zero counts as unresolved and leads to the exception instead of a
        // Resources lookup.
        if (stringId > 0) {
            return resources.getString(stringId);
        } else {
            throw new IllegalArgumentException("非法字符串资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getColor(String path) {
        int colorId = mCoreResourceUtil.getColorId(path);
        if (colorId > 0) {
            // On API 23 and later the color is resolved against the context theme; older versions
            // fall back to the one-argument call.
            return Build.VERSION.SDK_INT >= 23 ? resources.getColor(colorId, context.getTheme()) : resources.getColor(colorId);
        } else {
            throw new IllegalArgumentException("非法颜色资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getColorById(int path) {
        // The id is not checked here, so a bad id surfaces as the framework's
        // Resources.NotFoundException rather than the IllegalArgumentException used elsewhere.
        int colorId = path;
        return Build.VERSION.SDK_INT >= 23 ? resources.getColor(colorId, context.getTheme()) : resources.getColor(colorId);
    }

    @Override
    public int getColorId(String path) {
        int colorId = mCoreResourceUtil.getColorId(path);
        if (colorId > 0) {
            return colorId;
        } else {
            throw new IllegalArgumentException("非法颜色资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    public CylafenCoreSource transformCoreSource(String cylafenUri) {
        // A null secret key gives a plain, non-secret source.
        return transformCoreSource(cylafenUri, null);
    }

    private CylafenCoreSource transformCoreSource(String cylafenUri, String secretKey) {
        // Every source is created through CylafenCoreSourceDefault with this instance's file
        // service and util.
        return CylafenCoreSourceDefault.createDefaultSource(cylafenUri, secretKey, mFileService, mCoreResourceUtil);
    }

    private List<CylafenCoreSource> transformCoreSource(List<String> cylafenUris) {
        return transformCoreSource(cylafenUris, null);
    }

    private List<CylafenCoreSource> transformCoreSource(List<String> cylafenPaths, String secretKey) {
        List<CylafenCoreSource> ts = new ArrayList<>();
        // Keeps input order with one source per path; an empty list gives an empty list, and a
        // null list throws NullPointerException in the loop.
        for (String cylafenPath : cylafenPaths) {
            ts.add(transformCoreSource(cylafenPath, secretKey));
        }
        return ts;
    }

    public Uri getSourceUri(CylafenCoreSource c) {
        return mFileService.getSourceUri(c);
    }

    @Override
    public Uri getResourceUri(String path) {
        // Synchronous path: string to source to the file service's Uri.
        return getSourceUri(transformCoreSource(path));
    }

    @Override
    public Uri getSecretResourceUri(String path, String secretKey) {
        // Same as the plain lookup except the secret key is carried into the source.
        return getSourceUri(transformCoreSource(path, secretKey));
    }

    public void getResourceUri(CylafenCoreSource c, CylafenCoreSourceOnNext coreSourceOnNext) {
        mFileService.getSourceUri(c, coreSourceOnNext);
    }

    @Override
    public void getResourceUri(String path, CylafenCoreSourceOnNext coreSourceOnNext) {
        // Asynchronous form; the result goes to the callback instead of being returned.
        getResourceUri(transformCoreSource(path), coreSourceOnNext);
    }

    @Override
    public void getSecretResourceUri(String path, String secretKey, CylafenCoreSourceOnNext coreSourceOnNext) {
        getResourceUri(transformCoreSource(path, secretKey), coreSourceOnNext);
    }


    public Map<String, Uri> getSourceUri(List<CylafenCoreSource> paths) {
        return mFileService.getSourceUri(paths);
    }

    @Override
    public Map<String, Uri> getResourceUri(List<String> paths) {
        // Each path is wrapped in a source, and the whole list is resolved in one file-service
        // call.
        return getSourceUri(transformCoreSource(paths));
    }

    public void getSourceUri(List<CylafenCoreSource> paths, CylafenCoreSourceOnNext coreSourceOnNext) {
        mFileService.getSourceUri(paths, coreSourceOnNext);
    }

    @Override
    public void getResourceUri(List<String> paths, CylafenCoreSourceOnNext coreSourceOnNext) {
        getSourceUri(transformCoreSource(paths), coreSourceOnNext);
    }

    public Map<String, Uri> getSourceUri(List<CylafenCoreSource> prefetchingPaths, List<CylafenCoreSource> path) {
        return mFileService.getSourceUri(prefetchingPaths, path);
    }

    @Override
    public Map<String, Uri> getResourceUri(List<String> prefetchingPaths, List<String> path) {
        // Both lists are converted separately, then given to the file service together.
        return getSourceUri(transformCoreSource(prefetchingPaths), transformCoreSource(path));
    }

    public void getSourceUri(List<CylafenCoreSource> prefetchingPaths, List<CylafenCoreSource> path, CylafenCoreSourceOnNext coreSourceOnNext) {
        mFileService.getSourceUri(prefetchingPaths, path, coreSourceOnNext);
    }

    @Override
    public void getResourceUri(List<String> prefetchingPaths, List<String> paths, CylafenCoreSourceOnNext coreSourceOnNext) {
        getSourceUri(transformCoreSource(prefetchingPaths), transformCoreSource(paths), coreSourceOnNext);
    }

    public Uri getPrefetchingSourceUri(List<CylafenCoreSource> prefetchingPaths, CylafenCoreSource path) {
        // The file service takes the target first and the prefetching list second, the reverse of
        // this method's parameters.
        return mFileService.getPrefetchingUri(path, prefetchingPaths);
    }

    @Override
    public Uri getPrefetchingUri(List<String> prefetchingPaths, String path) {
        return getPrefetchingSourceUri(transformCoreSource(prefetchingPaths), transformCoreSource(path));
    }

    public void getPrefetchingSourceUri(List<CylafenCoreSource> prefetchingPaths, CylafenCoreSource path, CylafenCoreSourceOnNext coreSourceOnNext) {
        mFileService.getPrefetchingUri(path, prefetchingPaths, coreSourceOnNext);
    }

    @Override
    public void getPrefetchingUri(List<String> prefetchingPaths, String path, CylafenCoreSourceOnNext coreSourceOnNext) {
        getPrefetchingSourceUri(transformCoreSource(prefetchingPaths), transformCoreSource(path), coreSourceOnNext);
    }

    @Override
    public void regeditModuleIpAddress(String ipAddress) {
        // No check here, so null or empty values are stored as given, unlike the keyed overload.
        ipPools.put(IP_ADDRESS, ipAddress);
    }

    @Override
    public String getModuleIpAddress() {
        return ipPools.get(IP_ADDRESS);
    }

    @Override
    public void regeditModuleIpAddress(String key, String ipAddress) {
        // Null or empty addresses are rejected for named keys.
        if (ipAddress != null && !ipAddress.equals(""))
            ipPools.put(key, ipAddress);
        else
            throw new IllegalArgumentException("regeditModuleIpAddress not allow empty");
    }

    @Override
    public String getModuleIpAddress(String key) {
        String ip = ipPools.get(key);
        // A missing or empty entry is only logged; null or "" is still returned to the caller.
        if (ip == null || ip.equals("")) {
            Log.d("ResourceService", "getModuleIpAddress not found ipkey " + key);
        }
        return ip;
    }

    @Override
    public Drawable getDrawable(String path) {
        int drawableId = mCoreResourceUtil.getDrawableId(path);
        // Drawable lookup comes first, so if a drawable and a mipmap share a name the drawable
        // wins.
        if (drawableId > 0) {
            // From API 21 on, the drawable is loaded with the context theme.
            return Build.VERSION.SDK_INT >= 21 ? resources.getDrawable(drawableId, context.getTheme()) : resources.getDrawable(drawableId);
        }

        // Mipmap is the fallback when no drawable id resolves.
        int mDrawable = mCoreResourceUtil.getMipmapId(path);
        if (mDrawable > 0) {
            return Build.VERSION.SDK_INT >= 21 ? resources.getDrawable(mDrawable, context.getTheme()) : resources.getDrawable(mDrawable);
        }
        // Thrown only after both the drawable and mipmap lookups fail.
        throw new IllegalArgumentException("非法Drawable资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
    }

    @Override
    public int getDrawableId(String path) {
        int drawableId = mCoreResourceUtil.getDrawableId(path);
        if (drawableId > 0) {
            return drawableId;
        }
        // Same drawable-then-mipmap order as getDrawable, so both methods agree on which id a name
        // maps to.
        int mDrawable = mCoreResourceUtil.getMipmapId(path);
        if (mDrawable > 0) {
            return mDrawable;
        }
        throw new IllegalArgumentException("非法Drawable资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
    }

    @Override
    public float getDimen(String path) {
        int dimensionId = mCoreResourceUtil.getDimenId(path);
        if (dimensionId > 0) {
            // getDimension returns the value already scaled to pixels by the display metrics, as a
            // float.
            return resources.getDimension(dimensionId);
        } else {
            throw new IllegalArgumentException("非法Dimen资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getInteger(String path) {
        int integerId = mCoreResourceUtil.getIntegerId(path);
        if (integerId > 0) {
            // Returns the integer value itself; getId-style methods below return only the id.
            return resources.getInteger(integerId);
        } else {
            throw new IllegalArgumentException("非法Integer资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public boolean getBool(String path) {
        int boolId = mCoreResourceUtil.getBoolId(path);
        if (boolId > 0) {
            // Reads the boolean value, not its id, once the id resolves.
            return resources.getBoolean(boolId);
        } else {
            throw new IllegalArgumentException("非法Boolean资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getAttrId(String path) {
        int attrId = mCoreResourceUtil.getAttrId(path);
        if (attrId > 0) {
            // Only the attr id is returned; reading its value needs a theme, which this method
            // does not touch.
            return attrId;
        } else {
            throw new IllegalArgumentException("非法Attr资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getStyleId(String path) {
        int stykeId = mCoreResourceUtil.getStyleId(path);
        if (stykeId > 0) {
            return stykeId;
        } else {
            throw new IllegalArgumentException("非法Style资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }

    @Override
    public int getAnimId(String path) {
        int animId = mCoreResourceUtil.getAnimId(path);
        if (animId > 0) {
            // Returns the id for callers to load the animation themselves.
            return animId;
        } else {
            throw new IllegalArgumentException("非法Anim资源获取，名称：" + path + "，你是否忘记了模块前缀" + moduleName + "？");
        }
    }
}
