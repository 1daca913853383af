package com.prilanor.susapost.features.bill.info.response.sugar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.response.SugarResponse;

import java.util.List;

/**
 * Representation for InfoBillSugarResponse
 * <p>
 * Entity:
 * - InfoBillSugarResponse contains: info attribute of InfoBillSugar
 * <p>
 * Attribute:
 * - entry: entry attribute of InfoBillSugarResponse
 */

public class InfoBillSugarResponse extends SugarResponse {
    /**
     * Holds one element per matched record. It stays null, not empty, when entry_list is absent
     * from the reply.
     */
    @JsonProperty("entry_list")
    private List<EntryInfoBillSugarResponse> mEntryList;

    public List<EntryInfoBillSugarResponse> getEntryList() {
        return mEntryList;
    }

    public void setEntryList(List<EntryInfoBillSugarResponse> entryList) {
        this.mEntryList = entryList;
    }
}
