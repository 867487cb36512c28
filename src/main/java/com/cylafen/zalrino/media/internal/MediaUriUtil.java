package com.cylafen.zalrino.media.internal;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uri helpers for the players: which kind of source a uri names (network, local file, asset,
 * resource), and the in-memory secret keys of encrypted media.
 */
public class MediaUriUtil {
    /** http:// or https:// */
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    /** file:///sdcard/a.mp3 */
    public static final String LOCAL_FILE_SCHEME = "file";
    /** asset://dir/a.mp3 or asset:///dir/a.mp3, a path inside the app's assets */
    public static final String LOCAL_ASSET_SCHEME = "asset";
    /** res:///2131230720, the id of a raw resource */
    public static final String LOCAL_RESOURCE_SCHEME = "res";

    /**
     * Secret keys of encrypted media, keyed by the uri string. Only held in memory, so they have
     * to be registered again after the process restarts.
     */
    private static final Map<String, String> SECRET_KEYS = new ConcurrentHashMap<>();

    public static boolean isNetworkUri(Uri uri) {
        String scheme = getSchemeOrNull(uri);
        return HTTPS_SCHEME.equals(scheme) || HTTP_SCHEME.equals(scheme);
    }

    public static boolean isLocalFileUri(Uri uri) {
        return LOCAL_FILE_SCHEME.equals(getSchemeOrNull(uri));
    }

    public static boolean isLocalAssetUri(Uri uri) {
        return LOCAL_ASSET_SCHEME.equals(getSchemeOrNull(uri));
    }

    public static boolean isLocalResourceUri(Uri uri) {
        return LOCAL_RESOURCE_SCHEME.equals(getSchemeOrNull(uri));
    }

    /**
     * Marks the media at uri as encrypted with secretKey; players then read it through the
     * decrypting data sources.
     */
    public static void putSecretKey(Uri uri, String secretKey) {
        SECRET_KEYS.put(uri.toString(), secretKey);
    }

    /**
     * An encrypted uri is one whose secret key has been registered with putSecretKey.
     */
    public static boolean isEncryUri(Uri uri) {
        return uri != null && SECRET_KEYS.containsKey(uri.toString());
    }

    /**
     * @return the registered secret key of uri, or null
     */
    public static String getTargetSecretKey(Uri uri) {
        return uri == null ? null : SECRET_KEYS.get(uri.toString());
    }

    /**
     * The scheme in lower case, or null for a null uri or a uri without scheme.
     */
    private static String getSchemeOrNull(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase();
    }
}
