/*
 * Declares permission name strings as compile-time constants, nested in a permission class so that
 * callers refer to them by field name.
 */
package com.ixvolio.syslearning;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.ixvolio.syslearning.permission.MIPUSH_RECEIVE";
    public static final String syslearning = "getui.permission.GetuiService.com.rjyx.syslearning";
  }
}
