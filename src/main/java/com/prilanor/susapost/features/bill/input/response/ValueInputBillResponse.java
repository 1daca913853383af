/*
 * Gson-mapped edit form of one bill, nested under "editview" in InputBillResponse. Several fields
 * take JSON keys that differ from their names, so the @SerializedName values, not the field names,
 * decide what each one holds. _hasError tells whether the form came back entirely empty.
 */
package com.prilanor.susapost.features.bill.input.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for ValueInputBillResponse
 * <p>
 * Entity:
 * - ValueInputBillResponse contains: value of InputBillResponse
 * <p>
 * Attribute:
 * - billImage: bill image of ValueInputBillResponse
 * - customer: customer of ValueInputBillResponse
 * - dateReceive: date receive of ValueInputBillResponse
 * - editId: edit id of ValueInputBillResponse
 * - reason: reason of ValueInputBillResponse
 * - reasonOther: reason other of ValueInputBillResponse
 * - status: status of ValueInputBillResponse
 * - userCode: user code of ValueInputBillResponse
 */

public class ValueInputBillResponse extends SusaResponse {
    /**
     * InputBillResponse._isImageUploaded reads this field and treats "1" as an uploaded image.
     */
    @Expose
    @SerializedName("bill_image")
    private String mBillImage;

    /**
     * The value is bound from "receiver_name", not "customer"; renaming the field leaves the JSON
     * key unchanged.
     */
    @Expose
    @SerializedName("receiver_name")
    private String mCustomer;

    @Expose
    @SerializedName("date_receive")
    private String mDateReceive;

    /**
     * The value is bound from the JSON key "id", although the field is named for editing.
     */
    @Expose
    @SerializedName("id")
    private String mEditId;

    @Expose
    @SerializedName("reason")
    private String mReason;

    /**
     * The value is bound from the JSON key "description", not from any key named for a reason.
     */
    @Expose
    @SerializedName("description")
    private String mReasonOther;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("user_code")
    private String mUserCode;

    /**
     * The checks are joined with &&, so this is true only when all eight fields fail the string
     * check. Any one filled field, such as status alone, makes the form count as valid.
     */
    @Override
    public boolean _hasError() {
        return !GreenUtility.Validator._string(getBillImage()) && !GreenUtility.Validator._string(getCustomer()) && !GreenUtility.Validator._string(getDateReceive()) && !GreenUtility.Validator._string(getEditId()) && !GreenUtility.Validator._string(getReason()) && !GreenUtility.Validator._string(getReasonOther()) && !GreenUtility.Validator._string(getStatus()) && !GreenUtility.Validator._string(getUserCode());
    }

    public String getBillImage() {
        return mBillImage;
    }

    public void setBillImage(String billImage) {
        this.mBillImage = billImage;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public void setCustomer(String customer) {
        this.mCustomer = customer;
    }

    public String getDateReceive() {
        return mDateReceive;
    }

    public void setDateReceive(String dateReceive) {
        this.mDateReceive = dateReceive;
    }

    public String getEditId() {
        return mEditId;
    }

    public void setEditId(String editId) {
        this.mEditId = editId;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public String getReasonOther() {
        return mReasonOther;
    }

    public void setReasonOther(String reasonOther) {
        this.mReasonOther = reasonOther;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        this.mUserCode = userCode;
    }
}
