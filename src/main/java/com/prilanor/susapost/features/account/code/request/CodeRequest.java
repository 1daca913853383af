package com.prilanor.susapost.features.account.code.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.request.BaseRequest;

/**
 * Credentials and action of every courier server request. Its own action asks for the user code,
 * which the reply carries under "get_user_code"; subclasses replace the action after super.
 */
public class CodeRequest extends BaseRequest {

    @Expose
    @SerializedName("action")
    private String mAction;

    @Expose
    @SerializedName("username")
    private String mUsername;

    @Expose
    @SerializedName("password")
    private String mUserPassword;

    public CodeRequest(String username, String userPassword) {
        setAction("get_user_code");
        mUsername = username;
        mUserPassword = userPassword;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getUserPassword() {
        return mUserPassword;
    }
}
