/*
 * Adds writable download state for a textbook archive to the core book: where to fetch it, the MD5
 * to check it against, where it is unpacked, and a decryption key that can only be set through
 * this interface.
 */
package com.cylafen.kinsun.ui.core.book;

import com.cylafen.kinsun.core.CylafenCoreDigitalBook;

/**
 * 优学数字教材：在核心教材信息之外，记录教材压缩包的下载地址、MD5、解压目录和解密密钥。
 */
public interface YouXueDigitalBook extends CylafenCoreDigitalBook {

    /**
     * 教材压缩包MD5
     */
    String getDownloadMd5();

    void setDownloadMd5(String downloadMd5);

    /**
     * 教材压缩包下载地址
     */
    String getDownloadUrl();

    void setDownloadUrl(String downloadUrl);

    /**
     * 教材压缩包解压后的存放目录
     */
    String getUnZipStorageSpace();

    void setUnZipStorageSpace(String unZipStorageSpace);

    /**
     * 设置数字教材密钥
     */
    void setDigitalBookSecretKey(String digitalBookSecretKey);
}
