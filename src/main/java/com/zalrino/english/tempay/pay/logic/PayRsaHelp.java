/*
 * Encrypts and decrypts with RSA in ECB mode with PKCS1 padding. Keys arrive as Base64 strings:
 * getPublicKey parses the X.509 form and getPrivateKey parses the PKCS#8 form. encryptByPublicKey
 * and decryptByPrivateKey each run one cipher pass. getEncryptMessageByPublicKey joins them: it
 * encrypts with the embedded public key, decrypts with the embedded private key to print a check,
 * and returns the ciphertext.
 */
package com.zalrino.english.tempay.pay.logic;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA算法加密解密：公钥加密、私钥解密
 */

public class PayRsaHelp {
    private final static String ALGORITHM_MODE_PADDING = "RSA/ECB/PKCS1Padding";


    /**
     * Any exception while parsing a key, encrypting or decrypting propagates before the return;
     * PayEnAndDescryption then falls back to an empty string.
     */
    public static String getEncryptMessageByPublicKey(String str) throws Exception {
        // 用公钥加密后再用私钥解密验证
        String publicString = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQC5uMB3ERv9GqaOIRB4mysUPeQinjR3sQ59dTo9DtaKj/PYx7Qp0tGGJC3TQwpE8VMPrF6Qr4DTwkAFnBcKNfv1Z+RKY1LJ9uhs9biolsrX0CbRvC/iFFU8ZMOodkYZQ0Nipk3XAWW/wIR/PrGSyYrFUhzkgIYelMJg9K3n1apt3wIBAw==";
        String privateString = "YOUR_RSA_PRIVATE_KEY";
        PublicKey pbk = getPublicKey(publicString);
        PrivateKey pvk = getPrivateKey(privateString);
        // With PKCS1 padding the input can be at most k − 11 bytes for a k-byte modulus; a
        // 128-byte modulus allows 117 bytes, so an 8-character DES key fits.
        byte[] data = encryptByPublicKey(str, pbk);
        System.out.println("通过密钥字符串得到密钥：");
        System.out.println("加密：");
        System.out.println("new String(byte []):" + new String(data,"utf-8"));
        System.out.println("Base64.encode(byte []):" + PayBase64.encode(data));

        String encryString = "os0isBidh+HUKKp4ndeeI1CFaWrZCWn8dh75rlE54Wd90efDQzHcpz8uQ2v445f0gg/YDM6Tfg/KxQWNuz8cd+/wqy6Mi7bx7yYwR+2IOT86tV61KkwQNsPelsbgBAHhorz4emGB4pcuRfdOx8HDynajbR/VKi4lsZBhptRF0tc=";
        PayBase64.decode(encryString);
        byte[] decrypted = decryptByPrivateKey(data, pvk);
        System.out.println("解密：");
        System.out.println("new String(byte []):" + new String(decrypted,"utf-8"));
        System.out.println("Base64.encode(byte []):" + PayBase64.encode(decrypted));
        // Returns the Base64 ciphertext, not the decrypted check value.
        return PayBase64.encode(data);
    }


    // 得到公钥
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = PayBase64.decode(key);
        // X.509 SubjectPublicKeyInfo is the same format that getEncoded yields for RSA public
        // keys.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }


    // 得到私钥
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = PayBase64.decode(key);
        // PKCS#8 matches the private key strings produced by PayEnAndDescryption.getKeyString.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param data
     * @param publicKey
     * @return
     * @throws Exception
     */

    private static byte[] encryptByPublicKey(String data, PublicKey publicKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // The input is encoded as UTF-8 bytes, and doFinal throws if they exceed the padding
        // limit.
        byte[] encrypt = cipher.doFinal(data.getBytes("utf-8"));
        return encrypt;
    }

    /**
     * <p>
     * 私钥解密
     * </p>
     *
     * @param encryptedData
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData,
                                             PrivateKey privateKey) throws Exception {
        // A new Cipher is created on each call, so calls share no cipher state.
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        // The input must be exactly one modulus-sized block; the output is the original plaintext
        // bytes.
        byte[] encrypt = cipher.doFinal(encryptedData);
        return encrypt;
    }
}
