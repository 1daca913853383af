/*
 * Builds the body of a GPS tracker request. The caller's credentials go to the CodeRequest base,
 * and the constructor fixes the action and event type, stamps the current time through DateHelper
 * and stores the given coordinates. Each field is marked for Gson under the key named in its
 * annotation.
 */
package com.prilanor.susapost.features.tracker.location.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.account.code.request.CodeRequest;
import com.prilanor.susapost.helpers.DateHelper;

import java.util.Date;

public class LocationTrackerRequest extends CodeRequest {

    @SerializedName("eventtype")
    @Expose
    private String mEventType;

    @SerializedName("gpstime")
    @Expose
    private String mGPSTime;

    @SerializedName("latitude")
    @Expose
    private String mLatitude;

    @SerializedName("longitude")
    @Expose
    private String mLongitude;

    /**
     * The constructor does not set this field, so it stays null until setSessionid is called.
     */
    @SerializedName("sessionid")
    @Expose
    private String mSessionid;

    /**
     * The constructor leaves this null as well, until setUserCode is called.
     */
    @SerializedName("user_code")
    @Expose
    private String mUserCode;

    /**
     * Latitude and longitude are kept exactly as the strings passed in, with no parsing or range
     * check.
     */
    public LocationTrackerRequest(String latitude, String longitude, String username, String userPassword) {
        super(username, userPassword);

        // The action is set through the base request, while the event type is a field of this
        // class; both are the same constant for every tracker request.
        setAction("gps_tracker");
        setEventType("gpsTracker");

        // The fix time is the device clock formatted in GMT, as the server's other times are.
        setGPSTime(DateHelper._stringForServer(new Date()));

        setLatitude(latitude);
        setLongitude(longitude);
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    public String getGPSTime() {
        return mGPSTime;
    }

    public void setGPSTime(String GPSTime) {
        mGPSTime = GPSTime;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getSessionid() {
        return mSessionid;
    }

    public void setSessionid(String sessionid) {
        mSessionid = sessionid;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }
}
