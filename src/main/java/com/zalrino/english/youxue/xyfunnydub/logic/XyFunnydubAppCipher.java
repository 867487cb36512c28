/*
 * Wraps Cipher so that callers can get a decrypted path for an encrypted resource file under a
 * page label, and can later clear the decrypted paths kept for that label, always using the
 * application context.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.cylafen.kinsun.core.cipher.Cipher;

/**
 * 资源文件加解密帮助类。
 */
public class XyFunnydubAppCipher {


    public static String getDecryptedPath(Context content, String pagelabel, String fullPath, String password) {
        return Cipher.decryptedPath(content.getApplicationContext(), pagelabel, fullPath, password, fullPath);
    }

    public static void clearDecryptedPath(Context content, String pagelabel) {
        Cipher.clearDecryptedPath(content.getApplicationContext(), pagelabel);
    }
}
