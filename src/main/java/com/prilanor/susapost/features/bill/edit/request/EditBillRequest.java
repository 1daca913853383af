/*
 * Builds the edit-bill request on top of the update-bill request: the action becomes "editsm" and
 * the id of the bill to edit is sent by Gson under "id". The second constructor takes track id and
 * credentials from an existing update request, then passes it to _copy.
 */
package com.prilanor.susapost.features.bill.edit.request;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;

public class EditBillRequest extends UpdateBillRequest {

    @Expose
    @SerializedName("id")
    private String mEditId;

    public EditBillRequest(String editId, String trackId, String username, String userPassword) {
        super(trackId, username, userPassword);

        setAction("editsm");

        setEditId(editId);
    }

    public EditBillRequest(String editId, @NonNull UpdateBillRequest request) {

        super(request.getTrackId(), request.getUsername(), request.getUserPassword());

        setAction("editsm");

        setEditId(editId);

        _copy(request);
    }

    public String getEditId() {
        return mEditId;
    }

    public void setEditId(String editId) {
        mEditId = editId;
    }
}
