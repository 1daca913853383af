/*
 * Builds a sign-in request that also carries a track id, which Gson writes as "trackid", and sets
 * the inherited action to "info" when constructed.
 */
package com.prilanor.susapost.features.bill.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;

public class BillRequest extends SignInRequest {
    @Expose
    @SerializedName("trackid")
    private String mTrackId;

    public BillRequest(String trackId, String username, String userPassword) {
        super(username, userPassword);
        setAction("info");
        setTrackId(trackId);
    }

    public String getTrackId() {
        return mTrackId;
    }

    public void setTrackId(String trackId) {
        mTrackId = trackId;
    }
}
