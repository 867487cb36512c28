package com.cylafen.kinsun.core.network.internal.cliper;

/**
 * 标准 Base64 编解码（不换行），加密报文和密钥字符串使用。
 */
public class Base64 {

    private Base64() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 编码
     *
     * @param data 原始字节
     * @return Base64 字符串（不含换行）
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码，忽略其中的换行和空白
     *
     * @param str Base64 字符串
     * @return 原始字节
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
