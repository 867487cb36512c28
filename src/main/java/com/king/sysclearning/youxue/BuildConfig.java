package com.king.sysclearning.youxue;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixvolio.syslearning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "officialPep";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "2.0.1";
  public static final String UMENG_CHANNEL_VALUE = "Umeng";
  public static final String AppEngName = "SysYouXue";
  public static final String BookVersionDesc = "英语(PEP)\n(三年级起点)";
  public static final String FLAVOR_category = "pep";
  public static final String FLAVOR_channel = "official";
  public static final String ISNB = "978-7-89448-700-1/G·700";
  public static final String WxAppId = "YOUR_WX_APP_ID";
  public static final String channel = "Umeng";
  public static final String ipAddress = "http://app.example";
  public static final String APPID = "YOUR_APP_ID";
  public static final String ActSysIpAddress = "http://activity.example";
}
