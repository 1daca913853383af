/*
 * Wraps the credential object under user_auth, with a fixed application_name that the constructor
 * sets and that has no setter here. Jackson writes user_auth first whatever the field order, and
 * NON_NULL drops user_auth until setUserAuth supplies one.
 */
package com.prilanor.susapost.features.account.signin.request.sugar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prilanor.susapost.features.sugar.request.SugarRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_auth",
        "application_name"
})
public class SignInSugarRequest extends SugarRequest {

    @JsonProperty("application_name")
    private String mApplicationName;
    @JsonProperty("user_auth")
    private AuthSignInSugarRequest mUserAuth;

    public SignInSugarRequest() {
        mApplicationName = "RestTestPortal";
    }

    public AuthSignInSugarRequest getUserAuth() {
        return mUserAuth;
    }

    public void setUserAuth(AuthSignInSugarRequest userAuth) {
        this.mUserAuth = userAuth;
    }
}
