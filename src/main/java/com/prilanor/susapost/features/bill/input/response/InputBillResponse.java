/*
 * Gson-mapped reply to an editview request that holds the edit form under the JSON key "editview"
 * and answers whether it reports an error or an uploaded image.
 */
package com.prilanor.susapost.features.bill.input.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for InputBillResponse
 * <p>
 * Entity:
 * - InputBillResponse contains: get information for bill
 * <p>
 * Attribute:
 * - editView: edit view of InputBillResponse
 */

public class InputBillResponse extends SusaResponse {
    @Expose
    @SerializedName("editview")
    private ValueInputBillResponse mValue;

    /**
     * This is true only when the nested form exists and reports an error itself; a reply with no
     * "editview" object yields false.
     */
    @Override
    public boolean _hasError() {
        return GreenUtility.Validator._object(getValue()) && getValue()._hasError();
    }

    /**
     * The method first confirms the form exists, then runs the two-argument string check of
     * bill_image against "1". BillViewHolder uses the same "1" marker to decide whether to show
     * the photo.
     */
    public boolean _isImageUploaded() {
        return GreenUtility.Validator._object(getValue()) && GreenUtility.Validator._string(getValue().getBillImage(), "1");
    }

    public ValueInputBillResponse getValue() {
        return mValue;
    }

    public void setValue(ValueInputBillResponse value) {
        this.mValue = value;
    }
}
