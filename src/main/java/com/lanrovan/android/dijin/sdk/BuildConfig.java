package com.lanrovan.android.dijin.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrovan.android.dijin.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  /**
   * Custom variables
   */
  public static final String SDK_NAME = "sdk-rn-dijin-fund";
  public static final String SDK_VERSION = "4.6.11";
}
