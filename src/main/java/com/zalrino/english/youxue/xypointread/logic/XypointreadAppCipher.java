/*
 * Wraps the Cipher library: one call returns the decrypted path for a file under a tag, and the
 * other clears what is held for that tag; both pass Cipher the application context.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;

import com.cylafen.kinsun.core.cipher.Cipher;

/**
 * 内容解密类
  *
 */
public class XypointreadAppCipher {

    /** 获取解密后的路径 **/
    public static String getDecryptedPath(Context context, String tag, String path, String cryptographicKey) {
        Context app = context.getApplicationContext();
        return Cipher.decryptedPath(app, tag, path, cryptographicKey, path);
    }

    public static void clearDecryptedPath(Context context, String tag) {
        Context app = context.getApplicationContext();
        Cipher.clearDecryptedPath(app, tag);
    }
}
