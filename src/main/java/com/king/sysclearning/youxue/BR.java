/*
 * Holds binding-variable ids; its single entry, _all, is 0.
 */
package com.king.sysclearning.youxue;

public class BR {
  public static final int _all = 0;
}
