/*
 * Read-only description of a digital textbook: its name, ids and ISBN, the app id, name and
 * version it runs under, its cover, secret key and IP address, and the classify and mod-classify
 * it belongs to.
 */
package com.cylafen.kinsun.core;

/**
 * Every getter returns a String and the interface has no setters, so the values are fixed by
 * whatever implements it.
 */
public interface CylafenCoreDigitalBook {


    /**
     * 获取数字教材名字
     */
    String getDigitalBookName();

    /**
     * 获取数字教材id
     */
    String getDigitalBookID();

    /**
     * 获取教材id
     */
    String getBookID();

    /**
     * 获取数字教材ISBN
     */
    String getBookISBN();

    /**
     * 获取数字教材APPID
     */
    String getDigitalBookAppId();

    /**
     * 课程封面
     */
    String getDigitalBookCourseCover();

    /**
     * 数字教材密钥
     */
    String getDigitalBookSecretKey();

    /**
     * 获取数字教材IP地址
     */
    String getDigitalBookIpAddress();

    /**
     * 获取数字教材APP版本
     */
    String getDigitalBookAppVersion();

    /**
     * 获取数字教材APP名字
     */
    String getDigitalBookAppName();

    /**
     * 获取数字分类ID
     */
    String getDigitalClassifyID();

    /**
     * 获取数字分类名字
     */
    String getDigitalClassifyName();

    /**
     * 获取数字教材ModClassifyID
     */
    String getDigitalMODClassifyID();

}
