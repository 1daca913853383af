/*
 * Maps a bill list response onto the shared response type, with the payload under the "listview"
 * key read into a ValueBillListResponse.
 */
package com.prilanor.susapost.features.bill.list.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

public class BillListResponse extends SusaResponse {
    @Expose
    @SerializedName("listview")
    private ValueBillListResponse mValue;

    public ValueBillListResponse getValue() {
        return mValue;
    }

    public void setValue(ValueBillListResponse value) {
        mValue = value;
    }
}
