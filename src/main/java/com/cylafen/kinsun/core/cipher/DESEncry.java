/*
 * Holds a DES key built from the caller's password and a fixed initialization vector, and decrypts
 * whole files with DES in CBC mode with PKCS5 padding. FragmentEncry reuses its key, IV and
 * algorithm name through the getters to decrypt key-value fragments itself.
 */
package com.cylafen.kinsun.core.cipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncry extends Encry {
    private final String PASSWORDKEY;
    private final String IVPARAMETERSPEC;
    private final String ENCRYMODE = "DES";
    private final String ALGORITHM = "DES/CBC/PKCS5Padding";
    private Key key;

    // 由用户自定义的密码key。。。
    public String stringFroPasswordKey(){
        return "YOUR_PASSWORD_KEY";
    }
    // 由用户自定义的向量。。【要求为8位数】
    public String stringFroIvParameterSpec() {
        // DES in CBC mode needs an 8-byte IV; the bytes come from this string in the platform
        // default charset.
        return "12345678";
    }

    public DESEncry(String password) {
        PASSWORDKEY = password;
        IVPARAMETERSPEC = stringFroIvParameterSpec();
        // The key is derived eagerly, so a bad password fails at construction, not at decryption.
        initKey(PASSWORDKEY);
    }

    public void initKey(String strKey){
		/*

		 * 下面是根据密码生成KEY

		 */
        try {
            // DESKeySpec uses the first 8 bytes of the password and throws if fewer are available;
            // that failure surfaces as the RuntimeException below.
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());

			/*

			 * 根据提供的密钥，生成SecretKeyFactory对象

			 */
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ENCRYMODE);

			/*

			 * 根据DESKeySpec对象生成SecretKey对象

			 */
            key = keyFactory.generateSecret(dks);
        } catch (Exception e) {
            throw new RuntimeException("Error initializing DESEncry class. Cause: " + e);
        }
    }

    @Override
    public String getEncryLabel() {
        return  ENCRYMODE+"加解密";
    }


    /**
     * 解密文件操作。
     * @param file 源文件
     * @param dest 目标文件
     * @throws Exception
     */
    @Override
    public void decryFile(File file, String dest) throws Exception {
        // 使用 DES 创建一个密码对象
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
        // 用提供的密钥和其他参数初始化cipher。这里使用的是decrypt.
        IvParameterSpec paramSpec = new IvParameterSpec(IVPARAMETERSPEC.getBytes());
        // Key, IV and algorithm must match those used for encryption, otherwise the padding check
        // fails or the output is garbage.
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, paramSpec);

        // Resources close in reverse order, so the CipherOutputStream closes first, which
        // processes the final block and strips padding before the output file closes.
        try (InputStream is = new FileInputStream(file);
             OutputStream out = new FileOutputStream(dest);
             CipherOutputStream cos = new CipherOutputStream(out, cipher)) {
            byte[] buffer = new byte[1024];
            int r;
            // read returns -1 only at end of input, which ends the loop.
            while ((r = is.read(buffer)) >= 0) {
                System.out.println();
                cos.write(buffer, 0, r);
            }
        }
    }

    public Key getKey() {
        return key;
    }

    public String getEncryMode() {
        return ENCRYMODE;
    }

    public String getAlgorithm() {
        return ALGORITHM;
    }

    public String getIvParameterSpec() {
        return IVPARAMETERSPEC;
    }

    //错误的解密密码输入。影响解密结果。
    public String getPasswordKey() {
        return PASSWORDKEY;
    }
}
