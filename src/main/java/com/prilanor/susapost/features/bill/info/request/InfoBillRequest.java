package com.prilanor.susapost.features.bill.info.request;

import com.prilanor.susapost.features.bill.request.BillRequest;

/**
 * Representation for InfoBillRequest
 * <p>
 * Entity:
 * - InfoBillRequest contains: get information for bill by name
 * <p>
 * Attribute:
 */

public class InfoBillRequest extends BillRequest {
    public InfoBillRequest(String trackId, String username, String userPassword) {
        super(trackId, username, userPassword);

        // Set after the base constructor, so "info" replaces any action the base constructor
        // assigned.
        setAction("info");
    }
}
