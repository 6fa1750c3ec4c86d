package com.alritro.pioneer.cleanr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alritro.pioneer.cleanr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jllo";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.0";
  public static final int DEV_LEVEL = 5;
}
