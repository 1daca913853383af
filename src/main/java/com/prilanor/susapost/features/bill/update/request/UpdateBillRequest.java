/*
 * Carries the fields sent to update one bill, built on the credentials and track id held by
 * BillRequest and serialized with Gson through the @Expose and @SerializedName annotations. The
 * constructor fixes the action to "setdata", and _copy moves the update fields from another
 * request onto this one.
 */
package com.prilanor.susapost.features.bill.update.request;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.bill.request.BillRequest;

public class UpdateBillRequest extends BillRequest {

    @Expose
    @SerializedName("bill_image")
    private String mBillImage;
    @Expose
    @SerializedName("customer")
    private String mCustomer;
    @Expose
    @SerializedName("date_receive")
    private String mDateReceive;
    @Expose
    @SerializedName("reason")
    private String mReason;
    /**
     * The free-text reason is written under the JSON key "note", not "reason_other".
     */
    @Expose
    @SerializedName("note")
    private String mReasonOther;
    @Expose
    @SerializedName("status")
    private String mStatus;
    @Expose
    @SerializedName("user_code")
    private String mUserCode;

    public UpdateBillRequest(String trackId, String username, String userPassword) {
        super(trackId, username, userPassword);
        // Every request built here carries the action value "setdata"; callers do not set it
        // themselves.
        setAction("setdata");
    }

    /**
     * Copies the seven update fields and the track id from the given request. Username, password
     * and action are not copied, so this request keeps its own. A null argument throws
     * NullPointerException on the first getter call.
     */
    public void _copy(@NonNull UpdateBillRequest request) {
        setBillImage(request.getBillImage());
        setCustomer(request.getCustomer());
        setDateReceive(request.getDateReceive());
        setReason(request.getReason());
        setReasonOther(request.getReasonOther());
        setStatus(request.getStatus());
        setTrackId(request.getTrackId());
        setUserCode(request.getUserCode());
    }

    public String getBillImage() {
        return mBillImage;
    }

    public void setBillImage(String billImage) {
        mBillImage = billImage;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public void setCustomer(String customer) {
        mCustomer = customer;
    }

    public String getDateReceive() {
        return mDateReceive;
    }

    public void setDateReceive(String dateReceive) {
        mDateReceive = dateReceive;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public String getReasonOther() {
        return mReasonOther;
    }

    public void setReasonOther(String reasonOther) {
        mReasonOther = reasonOther;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

}
