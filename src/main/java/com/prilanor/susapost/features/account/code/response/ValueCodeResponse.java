/*
 * Holds the id and user_code strings of the user-code reply as Gson reads them, and
 * AccountPresenter copies both into the sign-in response only when _hasError is false.
 */
package com.prilanor.susapost.features.account.code.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ValueCodeResponse extends SusaResponse {
    /**
     * Both fields are required: for example id "7" with a missing user_code still reports an
     * error.
     */
    @Override
    public boolean _hasError() {
        return !GreenUtility.Validator._string(getId()) ||
                !GreenUtility.Validator._string(getUserCode());
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("user_code")
    private String mUserCode;
}
