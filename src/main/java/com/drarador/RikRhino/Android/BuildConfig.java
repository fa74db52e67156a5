package com.drarador.RikRhino.Android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarador.RikRhino.Android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30400;
  public static final String VERSION_NAME = "3.4.0";
}
