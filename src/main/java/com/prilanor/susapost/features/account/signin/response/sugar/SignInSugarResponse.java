/*
 * Jackson data holder for a sign-in reply: the JSON "id" field binds to mId and the
 * "name_value_list" object binds to a nested SignInValueSugarResponse, which getValue returns.
 */
package com.prilanor.susapost.features.account.signin.response.sugar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.response.SugarResponse;

public class SignInSugarResponse extends SugarResponse {

    /**
     * Binding follows the JSON key in the annotation, not the field name, so renaming the field
     * does not change what is read.
     */
    @JsonProperty("id")
    private String mId;

    @JsonProperty("name_value_list")
    private SignInValueSugarResponse mValue;

    // ========== Setter | Getter ===========
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public SignInValueSugarResponse getValue() {
        return mValue;
    }

    public void setValue(SignInValueSugarResponse value) {
        mValue = value;
    }

}
