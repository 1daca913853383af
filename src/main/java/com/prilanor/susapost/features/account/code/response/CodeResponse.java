/*
 * Gson model of the user-code reply: the object under "get_user_code" becomes a ValueCodeResponse,
 * and the reply counts as an error when that object is missing or fails its own check.
 */
package com.prilanor.susapost.features.account.code.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class CodeResponse extends SusaResponse {

    @Override
    public boolean _hasError() {
        return !GreenUtility.Validator._object(getValue()) ||
                getValue()._hasError();
    }

    public ValueCodeResponse getValue() {
        return mValue;
    }

    public void setValue(ValueCodeResponse value) {
        mValue = value;
    }

    @Expose
    @SerializedName("get_user_code")
    private ValueCodeResponse mValue;
}
