/*
 * Wraps one app-private SharedPreferences file behind static getters and setters that share a
 * lazily created singleton. Getters fall back to 0 or "" when a key is absent, and setters write
 * with apply. _storageUp records the current time in milliseconds under a key.
 */
package com.prilanor.susapost.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class AppStorage {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppStorage mInstance;
    private SharedPreferences mSharedPreferences;

    private AppStorage() {
    }

    private static AppStorage getInstance() {
        if (mInstance == null)
            synchronized (AppStorage.class) {
                if (mInstance == null) mInstance = new AppStorage();
            }
        return mInstance;
    }

    private SharedPreferences.Editor editor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private SharedPreferences getSharedPreferences(Context context) {
        if (!GreenUtility.Validator._object(mSharedPreferences))
            mSharedPreferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        return mSharedPreferences;
    }

    public static int _getInt(Context context, String key) {
        return _getInt(context, key, 0);
    }

    public static int _getInt(Context context, String key, int defValue) {
        return getInstance().getSharedPreferences(context).getInt(key, defValue);
    }

    public static long _getLong(Context context, String key) {
        return _getLong(context, key, 0);
    }

    public static long _getLong(Context context, String key, long defValue) {
        return getInstance().getSharedPreferences(context).getLong(key, defValue);
    }


    public static String _getString(Context context, String key) {
        // An absent key yields "", so callers cannot tell it apart from a stored empty string.
        return getInstance().getSharedPreferences(context).getString(key, "");
    }

    public static void _storage(Context context, String key, int value) {
        // apply updates the in-memory map at once and writes to disk asynchronously, so it does
        // not report a failed write.
        getInstance().editor(context).putInt(key, value).apply();
    }

    public static void _storage(Context context, String key, long value) {
        getInstance().editor(context).putLong(key, value).apply();
    }

    public static void _storage(Context context, String key, String value) {
        getInstance().editor(context).putString(key, value).apply();
    }

    public static void _storageUp(Context context, String key) {
        // The time is stored as a long, so it must be read back with _getLong, because getInt on a
        // long value throws ClassCastException.
        _storage(context, key, System.currentTimeMillis());
    }
}
