/*
 * Defines shared string constants for payload field names such as FunName, FunWay, PKey, Key,
 * Info, Flag and RTime.
 */
package com.cylafen.kinsun.core.network.internal;

/**
 * 请求常量
 *
 */

public class RequestConstant {


    public static final String FUN_NAME = "FunName";
    public static final String FUN_WAY = "FunWay";
    public static final String PKEY = "PKey";
    public static final String KEY = "Key";
    public static final String INFO = "Info";
    public static final String FLAG = "Flag";
    public static final String RTIME = "RTime";
}
