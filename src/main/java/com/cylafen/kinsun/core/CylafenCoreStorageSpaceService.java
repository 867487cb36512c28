package com.cylafen.kinsun.core;

/**
 * 系统环境接口
 * 提供 临时存储路径
 * 模组本地存储路径
 */

public interface CylafenCoreStorageSpaceService extends CylafenCoreStorageSpace {


}
