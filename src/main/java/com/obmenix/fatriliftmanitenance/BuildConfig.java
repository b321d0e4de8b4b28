package com.obmenix.fatriliftmanitenance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obmenix.fatriliftmanitenance";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "V1.3.9";
  public static final String url = "https://elevator.example";
  public static final boolean isSelectUrl = false;
  public static final String tcp_url = "tcp://elevator.example:1883";
}
