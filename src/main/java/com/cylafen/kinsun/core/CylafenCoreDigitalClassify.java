package com.cylafen.kinsun.core;

/**
 * A category on its own, with the same two getters as the classify fields of
 * CylafenCoreDigitalBook.
 */
public interface CylafenCoreDigitalClassify {


    /**
     * 获取数字分类名字
     */
    String getDigitalClassifyName();

    /**
     * 获取数字分类id
     */
    String getDigitalClassifyID();


}
