/*
 * Wraps DES in CBC mode with PKCS5 padding as two string helpers: getEncryptMessage turns text and
 * a key string into Base64 ciphertext, and getDecryptMessage reverses it. Both build the key and
 * IV in the same way, so text encrypted by one decrypts with the other when the same key string is
 * given.
 */
package com.zalrino.english.youxue.support.activation;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PayDESHelp {

    /**
     * With CBC and PKCS5 padding the ciphertext is always a whole number of 8-byte blocks, so a
     * 10-byte message gets 6 padding bytes and becomes 16 bytes.
     */
    private static final String DES = "DES/CBC/PKCS5Padding";

    /**
     * 开始加密，返回Base64字符串
     */
    public static String getEncryptMessage(String message , String key) throws Exception{

        String strIv = "12345678";
        byte[] iv = strIv.getBytes();

        Cipher cipher = Cipher.getInstance(DES);

        // DESKeySpec uses only the first 8 bytes of the key's default-charset bytes and throws
        // InvalidKeyException if there are fewer than 8.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretkey = keyFactory.generateSecret(keySpec);
        IvParameterSpec params = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretkey, params);

        byte[] encryMes = cipher.doFinal(message.getBytes());
        System.out.println(new String(encryMes) + "----" + PayBase64.encode(encryMes));
        return PayBase64.encode(encryMes);
    }

    /**
     * 开始解密
     */
    public static String getDecryptMessage(String message , String key) throws Exception{
        String strIv = "12345678";
        byte[] iv = strIv.getBytes();
        Cipher cipher = Cipher.getInstance(DES);

        DESKeySpec keySpec = new DESKeySpec(key.getBytes());
        Log.e("deshelp:","deshelp:"+keySpec);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretkey = keyFactory.generateSecret(keySpec);
        Log.e("deshelp:","deshelp:"+keySpec);
        IvParameterSpec params = new IvParameterSpec(iv);
        Log.e("deshelp:","deshelp:"+keySpec);
        byte[] mDecoderBase64 = PayBase64.decode(message);
        cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, secretkey, params);
        // doFinal throws BadPaddingException when the key or IV differs from the encrypting side
        // or the Base64 text is damaged.
        byte[] decryMes = cipher.doFinal(mDecoderBase64);

        return new String(decryMes);
    }
}
