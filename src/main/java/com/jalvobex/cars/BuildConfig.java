package com.jalvobex.cars;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalvobex.cars";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "5.6.4";
    public static final int VERSION_CODE = 424;
}
