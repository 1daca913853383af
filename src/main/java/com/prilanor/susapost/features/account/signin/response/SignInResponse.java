/*
 * Parses the sign-in reply with Gson, where only session is mapped from JSON. The four keeper
 * fields have no Gson annotations; they are filled and read only through their accessors.
 * _hasError decides failure from the session string alone.
 */
package com.prilanor.susapost.features.account.signin.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class SignInResponse extends SusaResponse {

    @SerializedName("session")
    @Expose
    private String mSession;

    private String mUsernameKeeper, mUserCodeKeeper, mUserIdKeeper, mUserPasswordKeeper;

    @Override
    public boolean _hasError() {
        // A session counts as an error only when the validator accepts it and it is shorter than 3
        // characters: "ab" is flagged, while "abc" or longer is not.
        return GreenUtility.Validator._string(getSession()) && getSession().length() < 3;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public String getUsernameKeeper() {
        return mUsernameKeeper;
    }

    public void setUsernameKeeper(String username) {
        this.mUsernameKeeper = username;
    }

    public String getUserCodeKeeper() {
        return mUserCodeKeeper;
    }

    public void setUserCodeKeeper(String userCode) {
        this.mUserCodeKeeper = userCode;
    }

    public String getUserIdKeeper() {
        return mUserIdKeeper;
    }

    public void setUserIdKeeper(String userId) {
        this.mUserIdKeeper = userId;
    }

    public String getUserPasswordKeeper() {
        return mUserPasswordKeeper;
    }

    public void setUserPasswordKeeper(String userPassword) {
        this.mUserPasswordKeeper = userPassword;
    }
}
