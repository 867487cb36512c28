package com.cylafen.zalrino.media.internal;

import android.net.Uri;

/**
 * Uri helpers for the players: which kind of source a uri names (network, local file, asset,
 * resource), and whether it is encrypted. An encrypted resource carries its key in the
 * secretKey query parameter, e.g. file:///sdcard/a.mp3?secretKey=xxx.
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

    /** Query parameter holding the encoded key of an encrypted resource. */
    private static final String SECRET_KEY_PARAM = "secretKey";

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
     * An encrypted uri is one with a secretKey query parameter.
     */
    public static boolean isEncryUri(Uri uri) {
        return uri != null && uri.getQueryParameter(SECRET_KEY_PARAM) != null;
    }

    /**
     * @return the secretKey query parameter of uri as it stands (the encoded key; the data
     * sources decode it), or null
     */
    public static String getTargetSecretKey(Uri uri) {
        return uri == null ? null : uri.getQueryParameter(SECRET_KEY_PARAM);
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
