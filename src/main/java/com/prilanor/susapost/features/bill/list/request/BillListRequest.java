/*
 * Builds the request body for a bill list query. It reuses the sign-in credentials from its parent
 * and sets the action to "listview". It then adds the creator and the page limit, which Gson
 * writes under "created_by" and "list_max_page".
 */
package com.prilanor.susapost.features.bill.list.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;

public class BillListRequest extends SignInRequest {

    @Expose
    @SerializedName("created_by")
    private String mCreatedBy;

    @Expose
    @SerializedName("list_max_page")
    private String mVisibleMax;

    public BillListRequest(String createdBy, String username, String userPassword, int visibleMax) {
        super(username, userPassword);
        setAction("listview");
        setCreatedBy(createdBy);
        // The int limit is stored as its decimal text, so 20 becomes "20".
        setVisibleMax(String.valueOf(visibleMax));
    }


    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getVisibleMax() {
        return mVisibleMax;
    }

    public void setVisibleMax(String visibleMax) {
        mVisibleMax = visibleMax;
    }
}
