/*
 * Holds the name/value entries of a bill update as six SugarValue<String> fields, serialized by
 * Jackson in the listed order. Because of NON_NULL, only the entries that were set appear in the
 * JSON, so a partial update sends just those keys. _updateValue lets a caller fill the entries one
 * SugarValue at a time and route each one by its own name.
 */
package com.prilanor.susapost.features.bill.update.request.sugar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prilanor.susapost.features.sugar.base.SugarObject;
import com.prilanor.susapost.features.sugar.value.SugarValue;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "name",
        "status",
        "reason",
        "receiver_name",
        "bill_image",
        "date_receive"
})
public class ValueEntryUpdateBillSugarRequest extends SugarObject {

    @JsonProperty("bill_image")
    private SugarValue<String> mBillImage;
    @JsonProperty("name")
    private SugarValue<String> mName;
    @JsonProperty("reason")
    private SugarValue<String> mReason;
    // Java and JSON names differ here: the field is mReceivedDate, but it is written under
    // "date_receive".
    @JsonProperty("date_receive")
    private SugarValue<String> mReceivedDate;
    @JsonProperty("receiver_name")
    private SugarValue<String> mReceiverName;
    @JsonProperty("status")
    private SugarValue<String> mStatus;

    // Stores the value in the field whose JSON key equals value.getName(). For example, a value
    // named "status" lands in mStatus and is written back under "status". A second value with the
    // same name replaces the first. A name outside the six keys is ignored without error. A null
    // value, or a null name, throws NullPointerException at the switch.
    public void _updateValue(SugarValue<String> value) {
        switch (value.getName()) {
            case "bill_image":
                setBillImage(value);
                break;
            case "name":
                setName(value);
                break;
            case "reason":
                setReason(value);
                break;
            case "date_receive":
                setReceivedDate(value);
                break;
            case "receiver_name":
                setReceiverName(value);
                break;
            case "status":
                setStatus(value);
                break;
        }
    }

    public SugarValue<String> getBillImage() {
        return mBillImage;
    }

    public void setBillImage(SugarValue<String> billImage) {
        mBillImage = billImage;
    }

    public SugarValue<String> getName() {
        return mName;
    }

    public void setName(SugarValue<String> name) {
        mName = name;
    }

    public SugarValue<String> getReason() {
        return mReason;
    }

    public void setReason(SugarValue<String> reason) {
        mReason = reason;
    }

    public SugarValue<String> getReceivedDate() {
        return mReceivedDate;
    }

    public void setReceivedDate(SugarValue<String> receivedDate) {
        mReceivedDate = receivedDate;
    }

    public SugarValue<String> getReceiverName() {
        return mReceiverName;
    }

    public void setReceiverName(SugarValue<String> receiverName) {
        mReceiverName = receiverName;
    }

    public SugarValue<String> getStatus() {
        return mStatus;
    }

    public void setStatus(SugarValue<String> status) {
        mStatus = status;
    }

}
