/*
 * Flat model for one row of the bill list, filled from the name/value pairs of a list response
 * entry. _from walks the pairs and copies the recognised keys into fields. BillViewHolder then
 * reads those fields to fill the row and calls _imageUrl to load the photo. _assigned derives the
 * assignment state from the status text.
 */
package com.prilanor.susapost.features.bill.list;

import com.prilanor.susapost.features.base.object.BaseObject;
import com.prilanor.susapost.features.base.response.SusaValueResponse;
import com.prilanor.susapost.features.bill.list.response.EntryValueBillListResponse;
import com.prilanor.susapost.networks.router.AppRouter;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Representation for BillData
 * <p>
 * Entity:
 * - BillData contains: data of EntryValueBillListResponse
 * <p>
 * Attribute:
 * - billImage: bill image of BillData
 * - dateEntered: entered date of BillData
 * - dateReceive: date receive of BillData
 * - name: name of BillData
 * - receiverName: receiver name of BillData
 * - reason: reason of BillData
 * - status: status of BillData
 */

public class BillData extends BaseObject {
    /**
     * The value "1" here marks an uploaded photo; BillViewHolder shows the image only in that
     * case.
     */
    private String mBillImage;
    private String mDateEntered;
    private String mDateReceive;
    /**
     * The name serves both as the row title and as the file name in _imageUrl.
     */
    private String mName;
    private String mReason;
    private String mReceiverName;
    private String mStatus;

    /**
     * The method returns a new instance on every call; when the entry or its list fails the
     * checks, every field stays null. Keys are matched exactly and case-sensitively, and unknown
     * keys are skipped. A key that repeats overwrites the earlier value, so the last pair wins.
     */
    public static BillData _from(EntryValueBillListResponse entry) {
        BillData billData = new BillData();

        if (GreenUtility.Validator._object(entry) && GreenUtility.Validator._list(entry.getNameValueList())) {
            for (SusaValueResponse value : entry.getNameValueList()) {
                // For example, the pairs (name, "AB12") and (status, "Assigned") set mName to
                // "AB12" and mStatus to "Assigned". A pair such as (id, "7") matches no branch and
                // is dropped.
                if (value.getName().equals("bill_image")) {
                    // bill image
                    billData.setBillImage(value.getValue());
                } else if (value.getName().equals("date_entered")) {
                    // date entered
                    billData.setDateEntered(value.getValue());
                } else if (value.getName().equals("date_receive")) {
                    // date receive
                    billData.setDateReceive(value.getValue());
                } else if (value.getName().equals("name")) {
                    // name
                    billData.setName(value.getValue());
                } else if (value.getName().equals("reason")) {
                    // reason
                    billData.setReason(value.getValue());
                } else if (value.getName().equals("receiver_name")) {
                    // receiver name
                    billData.setReceiverName(value.getValue());
                } else if (value.getName().equals("status")) {
                    // status
                    billData.setStatus(value.getValue());
                }
            }
        }

        return billData;
    }

    /**
     * Calling equals on the literal makes a null status return false instead of throwing. The
     * match is case-sensitive, so "assigned" also gives false.
     */
    public boolean _assigned() {
        return "Assigned".equals(getStatus());
    }

    /**
     * The URL joins the router host, "/billpod/", the bill name and ".jpg"; for example, the name
     * "AB12" yields the host followed by "/billpod/AB12.jpg".
     */
    public String _imageUrl() {
        return AppRouter._host() + "/billpod/" + getName() + ".jpg";
    }

    public void _status() {
    }

    public String getBillImage() {
        return mBillImage;
    }

    public void setBillImage(String billImage) {
        this.mBillImage = billImage;
    }

    public String getDateEntered() {
        return mDateEntered;
    }

    public void setDateEntered(String dateEntered) {
        this.mDateEntered = dateEntered;
    }

    public String getDateReceive() {
        return mDateReceive;
    }

    public void setDateReceive(String dateReceive) {
        this.mDateReceive = dateReceive;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public void setReceiverName(String receiverName) {
        this.mReceiverName = receiverName;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
