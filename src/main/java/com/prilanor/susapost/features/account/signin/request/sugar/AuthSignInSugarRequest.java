/*
 * Holds the credentials that Jackson writes as the user_auth object, with keys user_name, password
 * and version in that order. NON_NULL leaves out any field still null, so a request built without
 * setUserPassword has no password key at all. The constructor sets version to ".01", so the key is
 * present unless a caller passes null to setVersion.
 */
package com.prilanor.susapost.features.account.signin.request.sugar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prilanor.susapost.features.base.object.BaseObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_name",
        "password",
        "version"
})
public class AuthSignInSugarRequest extends BaseObject {

    @JsonProperty("user_name")
    private String mUsername;
    @JsonProperty("password")
    private String mUserPassword;
    @JsonProperty("version")
    private String mVersion;

    public AuthSignInSugarRequest() {
        mVersion = ".01";
    }

    public String getUserPassword() {
        return mUserPassword;
    }

    public void setUserPassword(String userPassword) {
        this.mUserPassword = userPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }
}
