package com.ixvolio.syslearning;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvolio.syslearning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pep";
  public static final int VERSION_CODE = 90;
  public static final String VERSION_NAME = "1.4.0";
  public static final String APPID = "YOUR_APP_ID";
  public static final String FilmUrlAddress = "http://film.example";
  public static final String TtlAddress = "http://ttl.example";
  public static final String ActIpAddress = "http://act.example";
  public static final String ipAddress = "http://act.example";
  public static final String ActSysIpAddress = "http://actsys.example";
  public static final String fileSercice = "http://storage.example";
}
