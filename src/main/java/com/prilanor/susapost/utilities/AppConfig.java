/*
 * Reads and writes two integer settings, the bill visible count and the GPS time, through
 * AppStorage. Loading maps a stored 0 to a default, and saving coerces any value outside a small
 * allowed set to that same default.
 */
package com.prilanor.susapost.utilities;

import android.content.Context;
import android.support.annotation.NonNull;

public class AppConfig {
    /**
     * These name constants are not read by any method in this class.
     */
    public static final String ASEAN_NAME_KEY = "asean";
    public static final String GOLD_POST_NAME_KEY = "goldpost";
    public static final String NEW_WIND_NAME_KEY = "newwind";
    public static final String NET_POST_NAME_KEY = "netpost";
    public static final String SPEED_LIGHT_NAME_KEY = "speedlight";
    public static final String MH_EXPRESS_NAME_KEY = "mhexpress";

    public static int loadConfigBillVisible(@NonNull Context context) {
        int billVisible = AppStorage._getInt(context, AppConstant.BILL_VISIBLE_KEY);
        // _getInt returns 0 when the key was never saved, so on a fresh install this returns 20.
        if (billVisible == 0) billVisible = 20;
        return billVisible;
    }

    public static int loadConfigGPSTime(@NonNull Context context) {
        int gpsTime = AppStorage._getInt(context, AppConstant.GPS_TIME_KEY);
        if (gpsTime == 0) gpsTime = 30;
        return gpsTime;
    }

    public static void saveConfigBillVisible(@NonNull Context context, int billVisible) {
        int saveValue = billVisible;
        // Only 10, 20 and 50 are accepted, so saving 35 stores 20.
        if (saveValue != 10 && saveValue != 20 && saveValue != 50) saveValue = 20;
        AppStorage._storage(context, AppConstant.BILL_VISIBLE_KEY, saveValue);
    }

    public static void saveConfigGPSTime(@NonNull Context context, int gpsTime) {
        int saveValue = gpsTime;
        // Only 10, 20 and 30 are accepted, so saving 0 stores 30.
        if (saveValue != 10 && saveValue != 20 && saveValue != 30) saveValue = 30;
        AppStorage._storage(context, AppConstant.GPS_TIME_KEY, saveValue);
    }
}
