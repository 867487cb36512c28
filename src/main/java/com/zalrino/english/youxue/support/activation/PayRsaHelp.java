/*
 * Provides RSA helpers built on RSA/ECB/PKCS1Padding: Base64 key strings are parsed into X.509
 * public or PKCS#8 private keys, and byte arrays are encrypted or decrypted with those keys.
 * getEncryptMessageByPublicKey encrypts a string with a public key embedded in the code and
 * returns Base64, while getPrivateKey and decryptByPrivateKey serve PayEnAndDescryption's reply
 * handling.
 */
package com.zalrino.english.youxue.support.activation;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PayRsaHelp {

    /**
     * 算法、算法模式和填充
     */
    private static final String ALGORITHM_MODE_PADDING = "RSA/ECB/PKCS1Padding";


    public static String getEncryptMessageByPublicKey(String input) throws Exception{

        String  publicKeyString1
                = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQC5uMB3ERv9"
                +"GqaOIRB4mysUPeQinjR3sQ59dTo9DtaKj/PYx7Qp0tGGJC"
                +"3TQwpE8VMPrF6Qr4DTwkAFnBcKNfv1Z+RKY1LJ9uhs9biol"
                +"srX0CbRvC/iFFU8ZMOodkYZQ0Nipk3XAWW/wIR/PrGSyYrF"
                +"UhzkgIYelMJg9K3n1apt3wIBAw==";

        String privateKeyString1 = "YOUR_RSA_PRIVATE_KEY";

        PublicKey publicKey = PayRsaHelp.getPublicKey(publicKeyString1);
        PrivateKey privateKey = PayRsaHelp.getPrivateKey(privateKeyString1);

        /* 公钥加密私钥解密 */
        byte[] encryByte = PayRsaHelp.encryptByPublicKey(input , publicKey);
        System.out.println("通过密钥字符串得到密钥：");
        System.out.println("加密：");
        System.out.println("new String(byte []):" + new String(encryByte , "utf-8"));
        System.out.println("Base64.encode(byte []):" + PayBase64.encode(encryByte));
        String encryStr ="os0isBidh+HUKKp4ndeeI1CFaWrZCWn8dh75rlE54Wd90efDQzH"
                +"cpz8uQ2v445f0gg/YDM6Tfg/KxQWNuz8cd+/wqy6Mi7b"
                +"x7yYwR+2IOT86tV61KkwQNsPelsbgBAHhorz4emGB4pcu"
                +"RfdOx8HDynajbR/VKi4lsZBhptRF0tc=";
        PayBase64.decode(encryStr);

        byte[] deByte = PayRsaHelp.decryptByPrivateKey(encryByte , privateKey);
        System.out.println("解密：");
        // Returns Base64 of the ciphertext; because PKCS#1 v1.5 encryption padding is randomized,
        // the same input gives a different string on each call.
        return PayBase64.encode(encryByte);
    }


    public static PublicKey getPublicKey(String publicKeyString) throws Exception {
        // Expects Base64 of X.509 SubjectPublicKeyInfo bytes, as getEncoded produces for a public
        // key; bytes in any other format make generatePublic throw InvalidKeySpecException.
        byte[] keyBytes = PayBase64.decode(publicKeyString);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    public static PrivateKey getPrivateKey(String privateKeyString) throws Exception {
        // Expects Base64 of PKCS#8 bytes, which is the format getKeyString writes for a private
        // key.
        byte[] keyBytes = PayBase64.decode(privateKeyString);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    private static byte[] encryptByPublicKey(String input , PublicKey publicKey ) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Input is encoded as UTF-8, and with PKCS#1 padding it may be at most the modulus length
        // minus 11 bytes, for example 117 bytes for a 1024-bit key, or doFinal throws.
        byte[] output = cipher.doFinal(input.getBytes("utf-8"));
        return output;
    }

    public static byte[] decryptByPrivateKey(byte[] encryByte, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // doFinal throws BadPaddingException when the data was not encrypted with the public key
        // matching this private key.
        byte[] output = cipher.doFinal(encryByte);
        return output;
    }

}
