/*
 * Holds shared constants: string keys whose value equals their own name, and integer request codes
 * numbered from a counter at class initialization.
 */
package com.prilanor.susapost.utilities;

public class AppConstant {
    public static final int SPLASH_TIME_OUT_VALUE = 1000;
    public static final String BILL_ID_KEY = "BILL_ID_KEY";
    public static final String BILL_INFO_KEY = "BILL_INFO_KEY";
    /**
     * AppConfig uses this key and GPS_TIME_KEY as AppStorage keys, so renaming either one orphans
     * any value already saved.
     */
    public static final String BILL_VISIBLE_KEY = "BILL_VISIBLE_KEY";
    public static final String CACHE_LAST_UPDATE_LOCATION_KEY = "CACHE_LAST_UPDATE_LOCATION_KEY";
    public static final String CACHE_USERNAME_KEY = "CACHE_USERNAME_KEY";
    public static final String CACHE_USER_PASSWORD_KEY = "CACHE_USER_PASSWORD_KEY";
    public static final String CODE_BILL_KEY = "CODE_BILL_KEY";
    public static final String DATA_BUNDLE_KEY = "DATA_BUNDLE_KEY";
    public static final String GPS_TIME_KEY = "GPS_TIME_KEY";
    public static final String JSON_DATA_BUNDLE_KEY = "JSON_DATA_BUNDLE_KEY";
    public static final String MASTER_DATA_BUNDLE_KEY = "MASTER_DATA_BUNDLE_KEY";
    public static final String NAME_BUNDLE_KEY = "NAME_BUNDLE_KEY";
    public static final String REMEMBER_USERNAME_KEY = "REMEMBER_USERNAME_KEY";
    public static final String REMEMBER_USER_PASSWORD_KEY = "REMEMBER_USER_PASSWORD_KEY";
    public static final String REQUEST_CODE_BUNDLE_KEY = "REQUEST_CODE_BUNDLE_KEY";
    public static final String USERNAME_KEY = "USERNAME_KEY";
    public static final String USER_CODE_KEY = "USER_CODE_KEY";
    public static final String USER_ID_KEY = "USER_ID_KEY";
    public static final String USER_PASSWORD_KEY = "USER_PASSWORD_KEY";
    public static final String USER_SESSION_KEY = "USER_SESSION_KEY";

    /**
     * Static initializers run in textual order, so the codes below are REASON 1000, RECEIVED_DATE
     * 1001, RECOGNIZE_SPEECH 1002, SCAN 1003 and STATUS 1004. Reordering or inserting lines shifts
     * these values, and the counter must stay declared above them.
     */
    private static int nextRequestCode = 1000;
    public static int REASON_REQUEST_CODE = nextRequestCode++;
    public static int RECEIVED_DATE_REQUEST_CODE = nextRequestCode++;
    public static int RECOGNIZE_SPEECH_REQUEST_CODE = nextRequestCode++;
    public static int SCAN_REQUEST_CODE = nextRequestCode++;
    public static int STATUS_REQUEST_CODE = nextRequestCode++;
}
