package com.cylafen.kinsun.core;

import java.io.File;

/**
 * 系统环境接口
 * 提供 临时存储路径
 * 模组本地存储路径
 */
public interface CylafenCoreStorageSpace {

    /**
     * @return 模块名字
     */
    String getModuleName();


    /**
     * 清空模块临时文件夹
     */
    void clearModuleTempDir(CylafenCoreOnNext onNext);

    /**
     * 存储存储模块临时文件
     */
    File getTempDir();

    /**
     * 模块临时文件夹
     *
     * @param dirName 文件夹名字
     */
    File getTempDir(String dirName);


    /**
     * 存储模块数据，数据包括 临时文件，持久数据，建议模块自己划分储存空间
     */
    File getModuleDir();

    /**
     * 清空模块数据,除了持久保留的数据
     */
    void clearModuleData();

    /**
     * 清空模块数据
     */
    void clearModuleDir();

    /**
     * 持久保留模块私有文件如 数据库文件，模块apk等
     */
    File getResourceDir();

    /**
     * 模块持久文件夹
     *
     * @param dirName 文件夹名字
     */
    File getResourceDir(String dirName);

    /**
     * 获取file的md5的值
     *
     * @param file 校验的文件
     * @return file的md5的值
     */
    String getMd5Value(File file);


    /**
     * 获取Path的md5的值
     *
     * @param path 校验的文件
     * @return file的md5的值
     */
    String getMd5Value(String path);

    /**
     * get about text
     */
    String getStringFromPath(String strPath);

    /**
     * get about text
     */
    String getStringFromAssetPath(String name);

    /**
     * 将字符串保存为文件
     */
    void saveStringtoPath(String strPath, String data);

    /**
     * 删除文件接口
     *
     * @param file 删除文件实体
     */
    void deleteFileOrDir(File file);

    /**
     * 保存共通的可以跨模块共享的信息如 userInfo，studentInfo 等
     *
     * @param key   设置的key
     * @param param 共享的数据
     */
    void setGlobalParam(String key, Object param);

    /**
     * 获取共享的数据
     *
     * @param key 设置的key
     */
    <T> T getGlobalParam(String key);


    /**
     * 保存共通的可以跨模块共享的信息如 userInfo，studentInfo 等
     *
     * @param key   设置的key
     * @param param 共享的数据
     */
    void shareGlobalPreSave(String key, String param);

    /**
     * 获取共享的数据
     *
     * @param key 设置的key
     */
    String shareGlobalPreGet(String key);

    /**
     * 保存共通的可以跨模块共享的信息如 userInfo，studentInfo 等
     *
     * @param key   设置的key
     * @param param 共享的数据
     */
    void sharePreSave(String key, String param);

    /**
     * 获取共享的数据
     *
     * @param key 设置的key
     */
    String sharePreGet(String key);

    /**
     * 移除共享的数据信息
     *
     * @param key 设置的key
     */
    void sharePreRemo(String key);
}
