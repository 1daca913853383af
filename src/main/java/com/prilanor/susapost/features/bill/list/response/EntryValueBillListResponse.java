/*
 * Holds one entry of a list response: its id, its module name and a list of name/value items, each
 * filled by Gson from the key named in its @SerializedName.
 */
package com.prilanor.susapost.features.bill.list.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.BaseResponse;
import com.prilanor.susapost.features.base.response.SusaValueResponse;

import java.util.List;

public class EntryValueBillListResponse extends BaseResponse {

    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("module_name")
    private String mModuleName;
    /**
     * Gson fills this from the JSON array and leaves it null when the key is absent, so callers
     * check it before iterating.
     */
    @Expose
    @SerializedName("name_value_list")
    private List<SusaValueResponse> mNameValueList;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        mModuleName = moduleName;
    }

    public List<SusaValueResponse> getNameValueList() {
        return mNameValueList;
    }

    public void setNameValueList(List<SusaValueResponse> nameValueList) {
        mNameValueList = nameValueList;
    }
}
