/*
 * Describes one image source: the caller's name as its identity, the derived address used to load
 * it, and an optional encoded secret key. createDefaultSource reuses a source already registered
 * with the file service for the same url. Otherwise it builds one, mapping the name to a res,
 * http(s), file or asset address, and passes it through the service's wrapper. Equality and
 * hashing use origin alone, and an instance also equals a String with the same text.
 */
package com.cylafen.kinsun.core.storage;

import android.net.Uri;
import android.util.Log;

import com.cylafen.kinsun.core.CylafenCoreResourceUtil;
import com.cylafen.kinsun.core.cipher.ObedienceEncryTools;
import com.cylafen.kinsun.core.util.EncodeUtils;

public class CylafenCoreSourceDefault implements CylafenCoreSource {
    String origin;
    String originUri;
    String secretKey;
    public static CylafenCoreSource createDefaultSource(String url, String secretKey, CylafenCoreFileServiceImpl fileService, CylafenCoreResourceUtil mCoreResourceUtil) {
        // A null or empty url is logged and replaced by a fixed http address, so the lookup and
        // parsing below still get a usable name.
        if (url == null || "".equals(url)) {
            Log.e("CoreSource", "非法路劲，名称：" + url);
            url="http://abc.example";
        }
        CylafenCoreSource source;
        if (fileService.hasRegeditCoreSource(url)) {
            source = fileService.getRegeditCoreSource(url);
        } else {
            // The key is encoded by ObedienceEncryTools and then URL-encoded before use, so the
            // stored secretKey is that form, not the caller's value.
            if (secretKey != null) {
                secretKey = EncodeUtils.urlEncode(ObedienceEncryTools.encode(secretKey));
            }
            source = new CylafenCoreSourceDefault()
                    .setOrigin(url)
                    .setOriginUri(parseOriginUri(mCoreResourceUtil, url, secretKey))
                    .setSecretKey(secretKey);
            // The service may return a different instance, and the caller gets whatever it
            // returns.
            source = fileService.exitWrapperRegeditSource(source);
        }
        return source;
    }
    /**
     * Private: instances come only from createDefaultSource.
     */
    private CylafenCoreSourceDefault() {

    }
    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public String getOriginUri() {
        return originUri;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    public CylafenCoreSourceDefault setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public CylafenCoreSourceDefault setOriginUri(String originUri) {
        this.originUri = originUri;
        return this;
    }

    public CylafenCoreSourceDefault setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /**
     * 转义UriName到fresco可识别Uri前缀。
     * @param name 文件名称
     * <br/>
     * <UL>
     *     <LI>http(s)://路径，将被认为是网络地址</LI>
     *     <LI>file://路径，执行本地文件地址</LI>
     *     <LI>asset://路径，asset文件夹中路径</LI>
     *     <LI>已英文字符、数字、下划线作为组装的文件地址名称，drawable资源路径下名称</LI>
     * </UL>
     * @return Uri的连接标示
     */
    public static String parseOriginUri(CylafenCoreResourceUtil mCoreResourceUtil, String name, String secretKey) {
        if (name == null || "".equals(name)) {
            throw new IllegalArgumentException("非法图片Uri参数，名称：" + name);
        }
        //drawable下名称
        if (name.matches("[a-z0-9_]+")) {
            int res = mCoreResourceUtil.getDrawableId(name);
            if (res <= 0) {
                res = mCoreResourceUtil.getMipmapId(name);
                if (res <= 0) {
                    throw new IllegalArgumentException("非法图片Uri参数，名称：" + name);
                }
            }
            return "res:///" + res;
        }//网络文件
        else if (name.startsWith("http://") || name.startsWith("https://")) {
            // Network and local addresses get the secret key as a query parameter.
            return appQueryParamsUri(name, secretKey);
        }//本地文件
        else if (name.startsWith("file://")) {
            return appQueryParamsUri(name, secretKey);
        }//asset中的文件
        else if (name.startsWith("asset://")) {
            // Asset addresses are returned unchanged, so no key is attached.
            return name;
        } else {
            // Any other form, such as a name with uppercase letters or a dot, is rejected.
            throw new IllegalArgumentException("没有找到符合条件的图片Uri，目前仅支持：  " +
                    "   * drawable路劲下的文件名<br/>\n" +
                    "     * http(s)://的路劲文件<br/>\n" +
                    "     * 文件系统中的文件路劲<br/>\n" +
                    "     * asset中的文件路劲<br/>\n"
                    + name);
        }
    }

    /**
     * 对于网络地址或者本地地址地址，定义密钥能够很好地增加它的扩展性
     * @param path
     */
    private static String appQueryParamsUri(String path, String secretKey) {
        //对于密钥不为空的情况下
        if (secretKey != null) {
            Uri uri = Uri.parse(path);
            if (uri.getQuery() != null && uri.getQueryParameter("secretKey") != null) {
                return path;
            } else if (!path.contains("?")) {
                return path + "?secretKey=" + secretKey;
            } else {
                return path + "&secretKey=" + secretKey;
            }
        } else {
            return path;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual;
        if (obj instanceof CylafenCoreSource) {
            // Requires a non-null origin. It compares with any CylafenCoreSource by origin, and
            // with a String by its text.
            isEqual = this.origin.equals(((CylafenCoreSource) obj).getOrigin());
        } else {
            if (obj instanceof String) {
                isEqual = this.origin.equals(obj + "");
            } else {
                isEqual = obj == this;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since a source and a String equal to its origin share this hash.
        return this.origin.hashCode();
    }
}
