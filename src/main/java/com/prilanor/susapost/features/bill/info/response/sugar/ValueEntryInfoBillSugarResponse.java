/*
 * Jackson-mapped name_value_list of one entry in the entry_list of InfoBillSugarResponse; each
 * field is a SugarValue<String> wrapper bound by its @JsonProperty key. Unlike
 * ValueInfoBillResponse it carries only the address, date, delivery address, receiver and phone
 * fields, with no bill status or id.
 */
package com.prilanor.susapost.features.bill.info.response.sugar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.base.SugarObject;
import com.prilanor.susapost.features.sugar.value.SugarValue;

/**
 * Representation for ValueEntryInfoBillSugarResponse
 * <p>
 * Entity:
 * - ValueEntryInfoBillSugarResponse contains: value of EntryInfoBillSugarResponse
 * <p>
 * Attribute:
 * - addressTP: address TP of ValueEntryInfoBillSugarResponse
 * - dateStart: date start of ValueEntryInfoBillSugarResponse
 * - deliveryAddress: delivery address of ValueEntryInfoBillSugarResponse
 * - receiver: receiver of ValueEntryInfoBillSugarResponse
 * - tel: tel of ValueEntryInfoBillSugarResponse
 */

public class ValueEntryInfoBillSugarResponse extends SugarObject {
    /**
     * Each property arrives wrapped in a SugarValue rather than as a plain string, so callers have
     * to unwrap it through SugarValue to get the text.
     */
    @JsonProperty("address_tp")
    private SugarValue<String> mAddressTP;

    @JsonProperty("date_start")
    private SugarValue<String> mDateStart;

    @JsonProperty("delivery_address")
    private SugarValue<String> mDeliveryAddress;

    @JsonProperty("receiver")
    private SugarValue<String> mReceiver;

    /**
     * Jackson leaves this null when the "tel" key is absent from the entry, so readers must allow
     * for a null wrapper before unwrapping it.
     */
    @JsonProperty("tel")
    private SugarValue<String> mTel;

    public SugarValue<String> getAddressTP() {
        return mAddressTP;
    }

    public void setAddressTP(SugarValue<String> addressTP) {
        this.mAddressTP = addressTP;
    }

    public SugarValue<String> getDateStart() {
        return mDateStart;
    }

    public void setDateStart(SugarValue<String> dateStart) {
        this.mDateStart = dateStart;
    }

    public SugarValue<String> getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public void setDeliveryAddress(SugarValue<String> deliveryAddress) {
        this.mDeliveryAddress = deliveryAddress;
    }

    public SugarValue<String> getReceiver() {
        return mReceiver;
    }

    public void setReceiver(SugarValue<String> receiver) {
        this.mReceiver = receiver;
    }

    public SugarValue<String> getTel() {
        return mTel;
    }

    public void setTel(SugarValue<String> tel) {
        this.mTel = tel;
    }
}
