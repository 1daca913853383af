package com.prilanor.susapost.features.bill.input.request;

import com.prilanor.susapost.features.bill.request.BillRequest;

/**
 * Representation for InputBillRequest
 * <p>
 * Entity:
 * - InputBillRequest contains: edit view information for bill by edit view
 * <p>
 * Attribute:
 */

public class InputBillRequest extends BillRequest {
    public InputBillRequest(String trackId, String username, String userPassword) {
        super(trackId, username, userPassword);

        // Set after the base constructor, so "editview" replaces any action the base constructor
        // assigned.
        setAction("editview");
    }
}
