package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 加密密钥
 */
public class PayDownloadKey {
    /**
     * 加密后的信息
     */
    public String Info;
    /**
     * 经过RSA加密后的密钥（DES密钥）
     */
    public String Key;

}
