/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding. Ciphertext travels as
 * Base64 via PayBase64. Both methods build the key from keyStr and use the same IV, so the output
 * of one can be decrypted by the other with the same keyStr.
 */
package com.zalrino.english.tempay.pay.logic;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PayDESHelp {
    private final static String DES = "DES/CBC/PKCS5Padding";

    // 加密
    public static String getEncryptMessage(String message, String keyStr)
            throws Exception {
        String keyIv = "12345678";
        Cipher cipher = Cipher.getInstance(DES);// 创建密码器
        // DESKeySpec uses only the first 8 bytes of the key and throws InvalidKeyException when
        // there are fewer than 8.
        DESKeySpec keySpec = new DESKeySpec(keyStr.getBytes());// 设置密钥参数
        SecretKey secretkey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);// 设置密钥
        IvParameterSpec iv = new IvParameterSpec(keyIv.getBytes());// 设置向量
        cipher.init(Cipher.ENCRYPT_MODE, secretkey, iv);
        // Padding rounds the output up to the next multiple of 8 bytes: a 20-byte message gives 24
        // bytes, and a 16-byte message also gives 24.
        byte[] results = cipher.doFinal(message.getBytes());
        System.out.println(new String(results) + "----"
                + PayBase64.encode(results));
        return PayBase64.encode(results);
    }

    // 解密数据
    public static String getDecryptMessage(String message, String keyStr)
            throws Exception {
        String keyIv = "12345678";
        Cipher.getInstance(DES);
        DESKeySpec keySpec = new DESKeySpec(keyStr.getBytes());// 设置密钥参数
        Log.e("deshelp:", "deshelp:" + keySpec);
        SecretKey secretkey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);// 设置密钥
        Log.e("deshelp:", "deshelp:" + keySpec);
        IvParameterSpec iv = new IvParameterSpec(keyIv.getBytes());// 设置向量
        Log.e("deshelp:", "deshelp:" + keySpec);

        // The text is Base64-decoded before decryption, and the decoded length must be a multiple
        // of 8 or doFinal throws.
        byte[] results = PayBase64.decode(message);
        Cipher cipher2 = Cipher.getInstance(DES);
        cipher2.init(Cipher.DECRYPT_MODE, secretkey, iv);// 初始化解密器
        byte[] decode = cipher2.doFinal(results);
        System.out.println(new String(decode));
        return new String(decode);
    }
}
