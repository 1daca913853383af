/*
 * Request object for logging a phone call, built on CodeRequest, which receives the username and
 * password. The constructor fixes the action to log_call and sets the call start and the dialed
 * number.
 */
package com.prilanor.susapost.features.tracker.call.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.account.code.request.CodeRequest;

public class CallTrackerRequest extends CodeRequest {
    @Expose
    @SerializedName("call_date_start")
    private String mCallDateStart;
    @Expose
    @SerializedName("calltophonenumber")
    private String mCallToPhoneNumber;
    /**
     * The constructor does not set this field; only setUserCode fills it, so it stays null unless
     * the caller sets it.
     */
    @Expose
    @SerializedName("user_code")
    private String mUserCode;

    public CallTrackerRequest(String callDateStart, String callToPhoneNumber, String username, String userPassword) {
        super(username, userPassword);

        setAction("log_call");
        setCallDateStart(callDateStart);
        setCallToPhoneNumber(callToPhoneNumber);
    }

    public String getCallDateStart() {
        return mCallDateStart;
    }

    public void setCallDateStart(String callDateStart) {
        mCallDateStart = callDateStart;
    }

    public String getCallToPhoneNumber() {
        return mCallToPhoneNumber;
    }

    public void setCallToPhoneNumber(String callToPhoneNumber) {
        mCallToPhoneNumber = callToPhoneNumber;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }
}
