package com.ralvator.john.hummingbird;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvator.john.hummingbird";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "inland";
  public static final int VERSION_CODE = 60451;
  public static final String VERSION_NAME = "6.4.51";
  public static final String CHANNEL_APP = "1";
}
