/*
 * Computes MD5 of a string's UTF-8 bytes or of a file's contents, streamed in 8 KB chunks, and
 * renders the 16-byte digest as 32 lowercase hex characters through toHex. checkMd5 compares two
 * hex strings without regard to case or surrounding whitespace.
 */
package com.cylafen.kinsun.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具：字符串或文件的 MD5，结果为 32 位小写十六进制。
 */
public class MD5Utils {

    /**
     * The index into this table is a nibble value from 0 to 15.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    private MD5Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字符串（UTF-8 字节）的 MD5
     *
     * @param value 字符串
     * @return 32 位小写十六进制
     * @throws IOException 无法计算摘要时
     */
    public static String getStringMD5(String value) throws IOException {
        MessageDigest digest = newDigest();
        // A null value throws NullPointerException here.
        digest.update(value.getBytes("UTF-8"));
        return toHex(digest.digest());
    }

    /**
     * 文件内容的 MD5
     *
     * @param file 文件
     * @return 32 位小写十六进制
     * @throws IOException 文件读取失败时
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest = newDigest();
        // A missing file throws FileNotFoundException, which is an IOException.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read fails, and the digest is only finished after a
            // full read.
            in.close();
        }
        return toHex(digest.digest());
    }

    /**
     * 比较两个 MD5 值（忽略大小写）
     *
     * @param md5    期望值
     * @param target 实际值
     * @return 是否一致
     */
    public static boolean checkMd5(String md5, String target) {
        if (md5 == null || target == null) {
            return false;
        }
        // Example: " AB12 " and "ab12" compare equal.
        return md5.trim().equalsIgnoreCase(target.trim());
    }

    static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble; byte
            // 0xAB becomes 10 and 11, which gives "ab".
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * The checked NoSuchAlgorithmException is wrapped so that callers handle only IOException.
     */
    private static MessageDigest newDigest() throws IOException {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
