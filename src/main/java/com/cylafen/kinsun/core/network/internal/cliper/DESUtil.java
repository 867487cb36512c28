/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * Base64 strings. Both methods build the key from the key string's bytes and use the same IV. Text
 * produced by getEncryptMessage therefore decrypts with getDecryptMessage when given the same key.
 */
package com.cylafen.kinsun.core.network.internal.cliper;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密解密
 *
 */

public class DESUtil {
    /**
     * PKCS5 padding rounds the input up to a multiple of 8 bytes. A 10-byte message becomes 16
     * bytes of ciphertext, which is 24 Base64 characters. An 8-byte message also becomes 16 bytes,
     * because a full padding block is added.
     */
    private static final String DES = "DES/CBC/PKCS5Padding";
    public static int staticField = 0;

    /***
     * 加密
     *
     * @param desKey:des密钥
     * @param message:需要加密的报文
     * @return
     * @throws Exception
     */
    public static String getEncryptMessage(String message, String desKey)
            throws Exception {
        String desIv = "12345678";
        Cipher mCipher = Cipher.getInstance(DES);
        int mode = Cipher.ENCRYPT_MODE;

        // DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when fewer
        // than 8 are given. Longer keys are cut to 8 bytes.
        DESKeySpec mDeskeyspec = new DESKeySpec(desKey.getBytes());
        SecretKey mSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(
                mDeskeyspec);

        // CBC needs an 8-byte IV, and decryption must use the same one or the first plaintext
        // block comes out wrong.
        IvParameterSpec params = new IvParameterSpec(desIv.getBytes());

        mCipher.init(mode, mSecretKey, params); // 初始化加密模式

        // getBytes uses the platform default charset, which is UTF-8 on Android. The new String in
        // decryption relies on that same charset.
        byte[] message_byte = message.getBytes();

        byte[] resultByte = mCipher.doFinal(message_byte);

        return Base64.encode(resultByte);
    }

    /***
     * 解密
     *
     * @param encryptBase64ByDesKey：加密的报文
     * @param desKey:des密钥
     * @return
     * @throws Exception
     */
    public static String getDecryptMessage(String encryptBase64ByDesKey, String desKey)
            throws Exception {
        String desIv = "12345678";
        Cipher mCipher = Cipher.getInstance(DES);
        int mode = Cipher.DECRYPT_MODE; // 解密模式
        /********************* 下面用DES解密 *******************/
        DESKeySpec mDeskeyspec = new DESKeySpec(desKey.getBytes());

        Log.e("deshelp:", "deshelp:" + mDeskeyspec);

        SecretKey mSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(
                mDeskeyspec);
        Log.e("deshelp:", "deshelp:" + mDeskeyspec);

        IvParameterSpec params = new IvParameterSpec(desIv.getBytes());

        Log.e("deshelp:", "deshelp:" + mDeskeyspec);

        byte[] result = Base64.decode(encryptBase64ByDesKey);

        mCipher = Cipher.getInstance(DES);
        mCipher.init(mode, mSecretKey, params); // 初始化解密模式
        // doFinal throws IllegalBlockSizeException when the decoded length is not a multiple of 8.
        // It usually throws BadPaddingException when the key does not match.
        byte[] resultByte = mCipher.doFinal(result);

        return new String(resultByte); // 解密后报文
    }
}
