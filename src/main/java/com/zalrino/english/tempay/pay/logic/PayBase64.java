/*
 * Two stateless static pass-throughs, so no setup or call order is needed: encode yields text and
 * decode reverses it.
 */
package com.zalrino.english.tempay.pay.logic;

import com.cylafen.kinsun.core.network.internal.cliper.Base64;

/**
 * 激活报文和密钥字符串的 Base64 编解码（标准 Base64，不换行），交给框架的 Base64。
 */
public class PayBase64 {

    public static String encode(byte[] data) {
        return Base64.encode(data);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str);
    }
}
