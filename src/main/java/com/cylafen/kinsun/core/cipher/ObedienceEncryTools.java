package com.cylafen.kinsun.core.cipher;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 整文件加密资源的工具：
 * <UL>
 *     <LI>{@link #encode(String)}/{@link #decode(String)}：密钥在 Uri 参数 secretKey 中的可逆编码（URL 安全的 Base64）</LI>
 *     <LI>{@link #desDecrypt(String, byte[])}：整段数据的 DES 解密，
 *     DES/CBC/PKCS5Padding，密钥取密码字节的前 8 位，向量 "12345678"，与 {@link DESEncry} 相同</LI>
 * </UL>
 */
public class ObedienceEncryTools {

    private static final String ENCRYMODE = "DES";
    private static final String ALGORITHM = "DES/CBC/PKCS5Padding";
    private static final String IVPARAMETERSPEC = "12345678";
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private ObedienceEncryTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 编码密钥，结果只含字母、数字、'-' 和 '_'
     *
     * @param secretKey 原始密钥
     * @return 编码后的密钥
     */
    public static String encode(String secretKey) {
        try {
            return Base64.encodeToString(secretKey.getBytes("UTF-8"), BASE64_FLAGS);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {@link #encode(String)} 的逆操作
     *
     * @param encoded 编码后的密钥
     * @return 原始密钥
     */
    public static String decode(String encoded) {
        try {
            return new String(Base64.decode(encoded, BASE64_FLAGS), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DES 解密整段数据
     *
     * @param password 密码（至少 8 个字节）
     * @param data     密文
     * @return 明文
     * @throws IOException 密码错误、数据损坏或解密失败时
     */
    public static byte[] desDecrypt(String password, byte[] data) throws IOException {
        try {
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKey key = SecretKeyFactory.getInstance(ENCRYMODE).generateSecret(dks);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, new IvParameterSpec(IVPARAMETERSPEC.getBytes()));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("DES decrypt failed", e);
        }
    }
}
