package com.cylafen.kinsun.core;

/**
 * 用户服务接口
 */

public interface CylafenCoreUserService extends CylafenCoreUser {
}
