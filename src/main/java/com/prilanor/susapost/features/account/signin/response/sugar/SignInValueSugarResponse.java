/*
 * Jackson data holder for the nested sign-in values: "user_id" and "user_name" each bind to a
 * SugarValue<String> wrapper rather than a plain string, so each getter hands back the wrapper
 * itself.
 */
package com.prilanor.susapost.features.account.signin.response.sugar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.response.SugarResponse;
import com.prilanor.susapost.features.sugar.value.SugarValue;

public class SignInValueSugarResponse extends SugarResponse {

    /**
     * The key strings here must match the reply exactly; a missing key leaves the field null.
     */
    @JsonProperty("user_id")
    private SugarValue<String> mUserId;

    @JsonProperty("user_name")
    private SugarValue<String> mUserName;

    // ================ Setter | Getter =================
    public SugarValue<String> getUserId() {
        return mUserId;
    }

    public void setUserId(SugarValue<String> userId) {
        mUserId = userId;
    }

    public SugarValue<String> getUserName() {
        return mUserName;
    }

    public void setUserName(SugarValue<String> userName) {
        mUserName = userName;
    }

}
