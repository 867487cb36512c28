/*
 * Holds one key set per process. On the first getInstance it creates a random DES key, then a
 * fresh RSA key pair stored as Base64 strings, then the DES key encrypted through
 * RSAUtil.getEncryptMessageByPublicKey. The order matters because the last step reads desKey. An
 * exception in the key-pair step is printed and skips the encryption step, leaving its field null.
 * handleEncryptMessage reverses the scheme for incoming data: it RSA-decrypts the Base64 Key with
 * a private key to recover a DES key, then DES-decrypts Info with it.
 */
package com.cylafen.kinsun.core.network.internal.cliper;

import com.cylafen.kinsun.core.util.StringUtils;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 加解密互转辅助类
 *
 */

public class EnAndDescryptionUtlis {

    // RSA 密钥对的算法
    private static final String ALGORITHM = "RSA";
    private static EnAndDescryptionUtlis instance;
    private String desKey;

    public String getDesKey() {
        return desKey;
    }

    private String mEncryptMessageByPublicKey;

    public String getEncryptMessageByPublicKey() {
        return mEncryptMessageByPublicKey;
    }

    private String mPrivateKeyString;
    private String mPublicKeyString;

    private EnAndDescryptionUtlis() {
        try {
            generatorDesKey();
            generatorPublicAndPrivateKeyString();
            generatorEncryptMessageByPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static EnAndDescryptionUtlis getInstance() {
        // Locks on the class so that concurrent first calls build only one instance, and therefore
        // only one key set.
        synchronized (EnAndDescryptionUtlis.class) {
            if (instance == null) {
                instance = new EnAndDescryptionUtlis();
            }
            return instance;
        }
    }

    /**
     * A length of 8 matches the 8 bytes DESKeySpec reads. Calling this again replaces desKey but
     * not mEncryptMessageByPublicKey, so generatorEncryptMessageByPublicKey must run afterwards to
     * keep the two in step.
     */
    public void generatorDesKey() {
            desKey = StringUtils.getRandomDigitString(8);
    }

    public void generatorEncryptMessageByPublicKey() {

        try {
            mEncryptMessageByPublicKey = RSAUtil.getEncryptMessageByPublicKey(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed encryption leaves an empty string instead of null, so after this method runs
        // the getter does not return null.
        if (mEncryptMessageByPublicKey == null) {
            mEncryptMessageByPublicKey = "";
        }

    }

    public void generatorPublicAndPrivateKeyString() throws Exception {
        // initialize is not called, so the provider's default RSA key size is used.
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM);

        KeyPair keyPair = keyPairGen.generateKeyPair();

        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();

        mPublicKeyString = getKeyString(publicKey);// 返回Base64的公钥
        mPrivateKeyString = getKeyString(privateKey);// 返回Base64的私钥
    }

    /***
     * 字符串密钥
     *
     * @param key
     * @return
     * @throws Exception
     */
    public static String getKeyString(Key key) throws Exception {
        // getEncoded returns X.509 bytes for a public key and PKCS#8 bytes for a private key, and
        // these are what get Base64-encoded.
        byte[] keyBytes = key.getEncoded();
        String s = Base64.encode(keyBytes);
        return s;
    }

    public String getmPublicKeyString() {
        return mPublicKeyString;
    }

    public String getmPrivateKeyString() {
        return mPrivateKeyString;
    }

    /**
     * Uses the private key passed in, not the field of the same name. It returns null when any
     * step throws, for example on a wrong private key or a recovered DES key shorter than 8 bytes,
     * so callers must check the result.
     */
    public String handleEncryptMessage(EncryptInfo resData, String mPrivateKeyString) {
        String key = resData.Key;
        String infor = resData.Info;
        try {
            // new String turns the RSA-decrypted bytes into the DES key string in the default
            // charset, and DESUtil turns it back into bytes with getBytes.
            String keyDecrypt = new String(RSAUtil.decryptByPrivateKey(Base64.decode(key), RSAUtil.getPrivateKey(mPrivateKeyString)));

            String encryptMessage = DESUtil.getDecryptMessage(infor, keyDecrypt);

            return encryptMessage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
