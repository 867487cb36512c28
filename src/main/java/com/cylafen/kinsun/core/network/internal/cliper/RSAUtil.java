package com.cylafen.kinsun.core.network.internal.cliper;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密（RSA/ECB/PKCS1Padding）：
 * 用服务端公钥加密 DES 密钥，用本地私钥解密服务端返回的 DES 密钥。
 */
public class RSAUtil {

    /**
     * 算法、算法模式和填充
     */
    private static final String ALGORITHM_MODE_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * 服务端公钥（Base64 的 X.509 编码）
     */
    private static final String SERVER_PUBLIC_KEY = "YOUR_RSA_PUBLIC_KEY";

    private RSAUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 用服务端公钥加密字符串
     *
     * @param input 明文（UTF-8）
     * @return Base64 密文
     * @throws Exception 公钥无效或加密失败时
     */
    public static String getEncryptMessageByPublicKey(String input) throws Exception {
        PublicKey publicKey = getPublicKey(SERVER_PUBLIC_KEY);
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encode(cipher.doFinal(input.getBytes("utf-8")));
    }

    /**
     * 用私钥解密
     *
     * @param encryByte  密文
     * @param privateKey 私钥
     * @return 明文字节
     * @throws Exception 解密失败时
     */
    public static byte[] decryptByPrivateKey(byte[] encryByte, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryByte);
    }

    /**
     * Base64 的 X.509 编码转公钥
     */
    private static PublicKey getPublicKey(String publicKeyString) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKeyString));
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * Base64 的 PKCS#8 编码转私钥
     */
    public static PrivateKey getPrivateKey(String privateKeyString) throws Exception {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyString));
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }
}
