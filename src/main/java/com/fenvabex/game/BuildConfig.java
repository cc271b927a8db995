package com.fenvabex.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenvabex.furrypethospital.game.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1.0";
  public static final String APP_SCREEN_ORIENTATION = "landscape";
  public static final Long BUILD_TIME = 1606879711957L;
}
