/*
 * Request body that applies one update to several bills at once. It carries the fields of a
 * single-bill update request plus the list of bill ids, which Gson serializes under "pid".
 */
package com.prilanor.susapost.features.bill.update.multiple;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;

import java.util.List;

public class MultipleUpdateBillRequest extends UpdateBillRequest {

    @Expose
    @SerializedName("pid")
    private List<String> mBillIdList;

    /**
     * Seeds the superclass with the given request's track id, username and password. It then sets
     * the action and the id list, and finally calls _copy with the same request.
     */
    public MultipleUpdateBillRequest(@NonNull List<String> billIdList, @NonNull UpdateBillRequest request) {
        super(request.getTrackId(), request.getUsername(), request.getUserPassword());
        // This action name is sent along with the id list.
        setAction("send_to_multi");
        setBillIdList(billIdList);
        _copy(request);
    }

    public List<String> getBillIdList() {
        return mBillIdList;
    }

    public void setBillIdList(List<String> billIdList) {
        mBillIdList = billIdList;
    }
}
