/*
 * Builds random strings of decimal digits from one shared SecureRandom.
 */
package com.cylafen.kinsun.core.util;

import java.security.SecureRandom;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * A single instance is created once and shared by every call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 生成指定长度的随机数字串，例如长度 8 得到 "04719382"
     *
     * @param length 长度
     * @return 随机数字串
     */
    public static String getRandomDigitString(int length) {
        // Length 0 gives an empty string; a negative length throws from the StringBuilder
        // constructor; each digit is drawn uniformly from 0 to 9, so leading zeros are kept.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
