/*
 * Static helpers that forward to Cipher, each passing the application context of the given
 * Context.
 */
package com.zalrino.english.youxue.xylisten.logic;

import android.content.Context;

import com.cylafen.kinsun.core.cipher.Cipher;

public class XyListenAppCipher {
    public static String getDecryptedPath(Context content, String pagelabel, String fullPath, String password) {
        // fullPath is passed twice, as the path and as the final argument, and Cipher's result is
        // returned unchanged.
        return Cipher.decryptedPath(content.getApplicationContext(), pagelabel, fullPath, password, fullPath);
    }

    public static void clearDecryptedPath(Context content, String pagelabel) {
        Cipher.clearDecryptedPath(content.getApplicationContext(), pagelabel);
    }
}
