package com.alberel.zm;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.alberel.zm";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "2.5";
  public static final long VERSION_CODE = 520L;
}
