/*
 * Static facade over one lazily created CipherInstance: each call first makes sure the shared
 * instance exists, built from the application Context, then forwards the request.
 */
package com.cylafen.kinsun.core.cipher;

import android.content.Context;

/**
 * 解密操作的门面类
 */
public class Cipher {
    private static CipherInstance instance;

    private static void init(Context context){
        if(instance == null){
            instance = new CipherInstance(context);
        }
    }
    public static String decryptedPath(Context context,String pagelabel,String fullPath,String password,String errorPath){
        init(context.getApplicationContext());
        // A null password is replaced by a fixed default before the key is derived.
        String realPassword = password==null?"abc":password;
        try {
            return instance.obtainDecryptedPath(pagelabel, fullPath, realPassword);
        }catch (Exception e){
            // Any failure, including a missing stored file, a missing key-value file or a key
            // setup error, yields the caller's errorPath instead of an exception.
            return errorPath;
        }
    }

    public static void clearDecryptedPath(Context context,String pagelabel){
        init(context.getApplicationContext());
        instance.clearDecryptedPath(pagelabel);
    }
}
