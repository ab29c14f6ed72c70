package com.calmeza.dm_sdk;

public final class BuildConfig {
  public static final Boolean LOGS;

  public static final Boolean MOCK;

  public static final Boolean REMOTE_LOG;

  public static final Boolean VIRTUAL;

  public static final String BASE_URL = "https://api.example:8084";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String GRANT_TYPE = "password";

  public static final String LIBRARY_PACKAGE_NAME = "com.calmeza.dm_sdk";

  public static final String PASSWORD = "<PASSWORD>";

  public static final String USER_NAME = "<USER_NAME>";

  static {
    LOGS = false;
    MOCK = false;
    REMOTE_LOG = false;
    VIRTUAL = false;
  }
}
