package com.cylafen.kinsun.core;

/**
 * 数字教材  驱动内容
 */
public class CylafenCoreModule {


}
