package com.prilanor.susapost;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.prilanor.susapost.speedlight.debug";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "SpeedLight";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.8";
    public static final String CONFIG_URL = "tracking/test_app.php";
    public static final String CONFIG_URL_FILE_NAME = "test_app.php";
    public static final String CONFIG_URL_UPLOAD = "tracking/app_upload.php";
    public static final String CONFIG_HOSTNAME = "http://www.courier.example/cpn";
}
