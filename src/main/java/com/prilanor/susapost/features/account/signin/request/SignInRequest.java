/*
 * Builds a CodeRequest from the username and password and sets its action to "login".
 */
package com.prilanor.susapost.features.account.signin.request;

import com.prilanor.susapost.features.account.code.request.CodeRequest;

public class SignInRequest extends CodeRequest {

    public SignInRequest(String username, String userPassword) {
        super(username, userPassword);
        setAction("login");
    }
}
