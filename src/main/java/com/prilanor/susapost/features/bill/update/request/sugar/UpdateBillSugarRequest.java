/*
 * Builds the Jackson-serialized call that sends a bill update. It writes session, module_name and
 * name_value_list in that fixed order, and the list is a ValueEntryUpdateBillSugarRequest.
 * NON_NULL drops any field left null, so a null session is omitted rather than sent as null.
 */
package com.prilanor.susapost.features.bill.update.request.sugar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prilanor.susapost.features.sugar.request.SugarRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "session",
        "module_name",
        "name_value_list"
})
public class UpdateBillSugarRequest extends SugarRequest {

    @JsonProperty("module_name")
    private String mModuleName;
    @JsonProperty("session")
    private String mSession;
    @JsonProperty("name_value_list")
    private ValueEntryUpdateBillSugarRequest mValueList;

    public UpdateBillSugarRequest(String session, ValueEntryUpdateBillSugarRequest valueList) {
        // The module name always starts as "BaoPhat"; only setModuleName can change it afterwards.
        mModuleName = "BaoPhat";
        setSession(session);
        setValueList(valueList);
    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        mModuleName = moduleName;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public ValueEntryUpdateBillSugarRequest getValueList() {
        return mValueList;
    }

    public void setValueList(ValueEntryUpdateBillSugarRequest valueList) {
        mValueList = valueList;
    }

}
