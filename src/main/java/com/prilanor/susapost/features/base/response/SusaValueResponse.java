package com.prilanor.susapost.features.base.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One name/value pair of a server entry, e.g. {"name": "status", "value": "Assigned"} in the
 * "name_value_list" of a "listview" entry.
 */
public class SusaValueResponse extends BaseResponse {

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("value")
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
