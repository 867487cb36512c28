/*
 * Module name and base address read by XyworkbookActionDo.
 */
package com.zalrino.english.youxue.xyworkbook.net;

public class XyworkbookConstant {

  public final static String MODULE_NAME = "xyworkbook";

  public final static String MODULE_IP_ADRESS = "...";
}
