/*
 * Keeps the signed-in user's details in AppStorage under fixed string keys, in three groups: a
 * cache of the last sign-in request plus a last-location time, a "remember" username and password
 * pair, and the fields of a SignInResponse with its session. Getters read one key each. Store
 * methods write only the values that pass GreenUtility's string check, so a missing or empty field
 * leaves the earlier stored value in place. Clear methods overwrite keys with empty strings rather
 * than removing them. AccountPresenter writes the cache and remember groups after a successful
 * sign-in and clears the remember pair otherwise.
 */
package com.prilanor.susapost.features.account;

import android.content.Context;

import com.prilanor.susapost.features.account.signin.request.SignInRequest;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;
import com.prilanor.susapost.utilities.AppStorage;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class UserStorage {
    /**
     * Reads the username written by _storageUserCache; after _clearUserCache this key holds an
     * empty string.
     */
    public static String _cacheUsername(Context context) {
        return AppStorage._getString(context, KEY_CACHE_USERNAME);
    }

    public static String _cacheUserPassword(Context context) {
        return AppStorage._getString(context, KEY_CACHE_USER_PASSWORD);
    }

    /**
     * Returns the GPS time string last stored by _storageUserCacheLocation, not a position.
     */
    public static String _cacheUserLocation(Context context) {
        return AppStorage._getString(context, KEY_CACHE_LAST_UPDATE_LOCATION);
    }

    public static String _rememberUsername(Context context) {
        return AppStorage._getString(context, KEY_REMEMBER_USERNAME);
    }

    public static String _rememberUserPassword(Context context) {
        return AppStorage._getString(context, KEY_REMEMBER_USER_PASSWORD);
    }

    public static String _username(Context context) {
        return AppStorage._getString(context, KEY_USERNAME);
    }

    public static String _userPassword(Context context) {
        return AppStorage._getString(context, KEY_USER_PASSWORD);
    }

    public static String _userId(Context context) {
        return AppStorage._getString(context, KEY_USER_ID);
    }

    public static String _userCode(Context context) {
        return AppStorage._getString(context, KEY_USER_CODE);
    }

    public static String _userSession(Context context) {
        return AppStorage._getString(context, KEY_USER_SESSION);
    }

    /**
     * Only the username and password are blanked; the location time has its own clear method.
     */
    public static void _clearUserCache(Context context) {
        AppStorage._storage(context, KEY_CACHE_USERNAME, "");
        AppStorage._storage(context, KEY_CACHE_USER_PASSWORD, "");
    }

    public static void _clearUserCacheLocation(Context context) {
        AppStorage._storage(context, KEY_CACHE_LAST_UPDATE_LOCATION, "");
    }

    /**
     * Each field is checked on its own, so a request with a username and an empty password updates
     * the username and keeps the previously cached password.
     */
    public static void _storageUserCache(Context context, SignInRequest request) {
        if (GreenUtility.Validator._object(request)) {
            if (GreenUtility.Validator._string(request.getUsername()))
                AppStorage._storage(context, KEY_CACHE_USERNAME, request.getUsername());

            if (GreenUtility.Validator._string(request.getUserPassword()))
                AppStorage._storage(context, KEY_CACHE_USER_PASSWORD, request.getUserPassword());
        }

    }

    /**
     * Only the request's GPS time is kept; a null request or an empty time leaves the stored value
     * unchanged.
     */
    public static void _storageUserCacheLocation(Context context, LocationTrackerRequest request) {
        if (GreenUtility.Validator._object(request) && GreenUtility.Validator._string(request.getGPSTime()))
            AppStorage._storage(context, KEY_CACHE_LAST_UPDATE_LOCATION, request.getGPSTime());
    }

    /**
     * AccountPresenter calls this after every sign-in that fails or has remember turned off.
     */
    public static void _clearUserRemember(Context context) {
        AppStorage._storage(context, KEY_REMEMBER_USERNAME, "");
        AppStorage._storage(context, KEY_REMEMBER_USER_PASSWORD, "");
    }

    /**
     * Follows the same rules as _storageUserCache but uses separate keys, so the remember pair can
     * be cleared without touching the cache.
     */
    public static void _storageUserRemember(Context context, SignInRequest request) {
        if (GreenUtility.Validator._object(request)) {
            if (GreenUtility.Validator._string(request.getUsername()))
                AppStorage._storage(context, KEY_REMEMBER_USERNAME, request.getUsername());

            if (GreenUtility.Validator._string(request.getUserPassword()))
                AppStorage._storage(context, KEY_REMEMBER_USER_PASSWORD, request.getUserPassword());
        }
    }

    /**
     * Reads the Keeper fields, which AccountPresenter fills from the sign-in request and the
     * user-code reply rather than from the raw server body.
     */
    public static void _storageUser(Context context, SignInResponse response) {
        if (GreenUtility.Validator._object(response)) {

            if (GreenUtility.Validator._string(response.getUsernameKeeper()))
                AppStorage._storage(context, KEY_USERNAME, response.getUsernameKeeper());

            if (GreenUtility.Validator._string(response.getUserCodeKeeper()))
                AppStorage._storage(context, KEY_USER_CODE, response.getUserCodeKeeper());

            if (GreenUtility.Validator._string(response.getUserIdKeeper()))
                AppStorage._storage(context, KEY_USER_ID, response.getUserIdKeeper());

            if (GreenUtility.Validator._string(response.getUserPasswordKeeper()))
                AppStorage._storage(context, KEY_USER_PASSWORD, response.getUserPasswordKeeper());

            // The session is written without the string check, unlike the fields above, so it
            // replaces any earlier session even when empty.
            AppStorage._storage(context, KEY_USER_SESSION, response.getSession());
        }
    }

    /**
     * These strings are the persisted key names; renaming one leaves values saved under the old
     * name unreachable.
     */
    private static final String KEY_CACHE_USERNAME = "CACHE_USERNAME_KEY";
    private static final String KEY_CACHE_USER_PASSWORD = "CACHE_USER_PASSWORD_KEY";
    private static final String KEY_CACHE_LAST_UPDATE_LOCATION = "CACHE_LAST_UPDATE_LOCATION_KEY";

    private static final String KEY_REMEMBER_USERNAME = "REMEMBER_USERNAME_KEY";
    private static final String KEY_REMEMBER_USER_PASSWORD = "REMEMBER_USER_PASSWORD_KEY";

    private static final String KEY_USER_ID = "USER_ID_KEY";
    private static final String KEY_USERNAME = "USERNAME_KEY";
    private static final String KEY_USER_CODE = "USER_CODE_KEY";
    private static final String KEY_USER_PASSWORD = "USER_PASSWORD_KEY";
    private static final String KEY_USER_SESSION = "USER_SESSION_KEY";
}
