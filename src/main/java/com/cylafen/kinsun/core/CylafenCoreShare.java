package com.cylafen.kinsun.core;

/**
 * 分享定制化需求
 */

public interface CylafenCoreShare {

    /*
    * @title  分享标题
    * */
    String getTitle();

    /*
    * @platform 分享平台
    * */
    String getPlatform();

    /*
    * @iconID 按钮图标
    * */
    int getIcon();

}
