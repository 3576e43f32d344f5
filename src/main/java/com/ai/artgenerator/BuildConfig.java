package com.ai.artgenerator;

public final class BuildConfig {
  /** Whether this is a debug build. */
  public static final boolean DEBUG = false;

  /** Application ID. */
  public static final String APPLICATION_ID = "com.dav.ai.artgenerator";

  /** The build type. */
  public static final String BUILD_TYPE = "release";

  /** Version code for your application. */
  public static final int VERSION_CODE = 9;

  /** Version name for your application. */
  public static final String VERSION_NAME = "1.7";

  public static final String AD_UNIT_INTERSTITIAL_ID = "YOUR_AD_UNIT_INTERSTITIAL_ID";

  public static final String AD_UNIT_INTERSTITIAL_LOADING_ID = "YOUR_AD_UNIT_INTERSTITIAL_LOADING_ID";

  public static final String AD_UNIT_NATIVE_ID = "YOUR_AD_UNIT_NATIVE_ID";
}
