/*
 * Wraps the "entry_list" array, sitting between BillListResponse and each
 * EntryValueBillListResponse.
 */
package com.prilanor.susapost.features.bill.list.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.BaseResponse;

import java.util.List;

public class ValueBillListResponse extends BaseResponse {

    /**
     * Left null when the key is missing, so no list and an empty list are separate cases.
     */
    @Expose
    @SerializedName("entry_list")
    private List<EntryValueBillListResponse> mEntryList;

    public List<EntryValueBillListResponse> getEntryList() {
        return mEntryList;
    }

    public void setEntryList(List<EntryValueBillListResponse> entryList) {
        mEntryList = entryList;
    }
}
