package com.prilanor.susapost.features.bill.info.response.sugar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.base.SugarObject;

/**
 * Representation for EntryInfoBillSugarResponse
 * <p>
 * Entity:
 * - EntryInfoBillSugarResponse contains: entry attribute of InfoBillSugarResponse
 * <p>
 * Attribute:
 * - value: value attribute of InfoBillSugarResponse
 */

public class EntryInfoBillSugarResponse extends SugarObject {
    /**
     * The record's fields arrive under name_value_list. This stays null when that key is absent.
     */
    @JsonProperty("name_value_list")
    private ValueEntryInfoBillSugarResponse mValue;

    public ValueEntryInfoBillSugarResponse getValue() {
        return mValue;
    }

    public void setValue(ValueEntryInfoBillSugarResponse value) {
        this.mValue = value;
    }
}
