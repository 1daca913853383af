/*
 * Gson-mapped reply to an info request that holds the bill details under the JSON key "info" and
 * decides error and assignment state from that nested value.
 */
package com.prilanor.susapost.features.bill.info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for InfoBillResponse
 * <p>
 * Entity:
 * - InfoBillResponse contains: get information for bill
 * <p>
 * Attribute:
 * - info: info of InfoBillResponse
 */

public class InfoBillResponse extends SusaResponse {
    @Expose
    @SerializedName("info")
    private ValueInfoBillResponse mValue;

    /**
     * This reports an error only when the nested value exists and reports one itself, so a reply
     * with no "info" object gives false here.
     */
    @Override
    public boolean _hasError() {
        return GreenUtility.Validator._object(getValue()) && getValue()._hasError();
    }

    /**
     * The status must match "Assigned" exactly, case included; the && chain short-circuits, so
     * equals is reached only after the value and its status pass both checks.
     */
    public boolean _assigned() {
        return GreenUtility.Validator._object(getValue()) && GreenUtility.Validator._string(getValue().getBillStatus()) && getValue().getBillStatus().equals("Assigned");
    }

    public ValueInfoBillResponse getValue() {
        return mValue;
    }

    public void setValue(ValueInfoBillResponse value) {
        this.mValue = value;
    }
}
