/*
 * Gson-mapped bill details nested under "info" in InfoBillResponse. Each field takes the JSON key
 * named in its @SerializedName, and _hasError decides whether the whole object came back empty.
 */
package com.prilanor.susapost.features.bill.info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.base.response.SusaResponse;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for ValueInfoBillResponse
 * <p>
 * Entity:
 * - ValueInfoBillResponse contains: value attribute of InfoBillResponse
 * <p>
 * Attribute:
 * - addressTP: address TP of ValueInfoBillResponse
 * - billStatus: bill status of ValueInfoBillResponse
 * - dateStart: date start of ValueInfoBillResponse
 * - deliveryAddress: delivery address of ValueInfoBillResponse
 * - id: id of ValueInfoBillResponse
 * - receiver: receiver of ValueInfoBillResponse
 * - tel: tel of ValueInfoBillResponse
 */

public class ValueInfoBillResponse extends SusaResponse {
    @Expose
    @SerializedName("address_tp")
    private String mAddressTP;

    /**
     * InfoBillResponse._assigned reads this field and compares it with "Assigned",
     * case-sensitively.
     */
    @Expose
    @SerializedName("bill_status")
    private String mBillStatus;

    @Expose
    @SerializedName("date_start")
    private String mDateStart;

    @Expose
    @SerializedName("delivery_address")
    private String mDeliveryAddress;

    /**
     * The value comes from the JSON key "id", and is kept as a string like every other field here.
     */
    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("receiver")
    private String mReceiver;

    @Expose
    @SerializedName("tel")
    private String mTel;

    /**
     * The checks are joined with &&, so this is true only when all seven fields fail the string
     * check. A single filled field, for example only tel, makes it false.
     * InfoBillResponse._hasError passes this result on only when the "info" object itself is
     * present, so an empty object counts as an error while a missing one does not.
     */
    @Override
    public boolean _hasError() {
        return !GreenUtility.Validator._string(getAddressTP()) && !GreenUtility.Validator._string(getBillStatus()) && !GreenUtility.Validator._string(getDateStart()) && !GreenUtility.Validator._string(getDeliveryAddress()) && !GreenUtility.Validator._string(getId()) && !GreenUtility.Validator._string(getReceiver()) && !GreenUtility.Validator._string(getTel());
    }

    public String getAddressTP() {
        return mAddressTP;
    }

    public void setAddressTP(String addressTP) {
        this.mAddressTP = addressTP;
    }

    public String getBillStatus() {
        return mBillStatus;
    }

    public void setBillStatus(String billStatus) {
        this.mBillStatus = billStatus;
    }

    public String getDateStart() {
        return mDateStart;
    }

    public void setDateStart(String dateStart) {
        this.mDateStart = dateStart;
    }

    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.mDeliveryAddress = deliveryAddress;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getReceiver() {
        return mReceiver;
    }

    public void setReceiver(String receiver) {
        this.mReceiver = receiver;
    }

    public String getTel() {
        return mTel;
    }

    public void setTel(String tel) {
        this.mTel = tel;
    }
}
