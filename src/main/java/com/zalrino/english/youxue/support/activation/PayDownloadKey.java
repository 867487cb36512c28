package com.zalrino.english.youxue.support.activation;

public class PayDownloadKey {
    public String Key; //由RSA key加密
    public String Info; //由DES key加密
}
