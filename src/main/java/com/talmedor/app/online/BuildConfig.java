package com.talmedor.app.online;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talmedor.app.online";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "2.6.1";
  public static final boolean LOG_DEBUG = true;
  public static final String RELEASE_TIME = "20170120-15";
  public static final String SERVER_PRODUCT = "develop";
}
