/*
 * Keeps the editable field list of the bill update form (received date, status, reason) and turns
 * it into network requests. The presenter feeds picked master data into _updateEditBillData, which
 * stores the chosen name and value for a field and remembers the last picked status.
 * _checkEditBillRequest then validates the fields against that status, and the _make...Request
 * methods copy the field values into a single-bill, edit or multi-bill request. The field list is
 * built lazily on first use and shared by all these methods, so the kept status decides whether
 * the reason is hidden, checked or skipped. Photo upload is a separate asynchronous multipart
 * call.
 */
package com.prilanor.susapost.features.bill.update.presenter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.webkit.MimeTypeMap;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.request.EditBillRequest;
import com.prilanor.susapost.features.bill.input.response.ValueInputBillResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.bill.presenter.BillInteractor;
import com.prilanor.susapost.features.bill.update.multiple.MultipleUpdateBillRequest;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;
import com.prilanor.susapost.utilities.AppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class UpdateBillInteractor extends BillInteractor implements IUpdateBill.Interactor {

    /**
     * Root value of the last status picked; it drives reason visibility and validation.
     */
    private String mStatusKeeper;
    private List<EditBillData> mUpdateEditBillDataList;

    public UpdateBillInteractor(Context context) {
        super(context);
    }

    @Override
    public boolean _checkEditBillRequest(boolean billImage, String reasonOther, String billCode, String customer) {
        // Fields are checked in list order and the first failure stops the loop. For example, with
        // a date set, status "Assigned" and a blank customer, the status entry fails and the
        // result is false.
        boolean requestAvailable = true;
        // A blank bill code fails before any field is looked at.
        if (!GreenUtility.Validator._string(billCode)) return false;
        for (EditBillData data : getUpdateEditBillDataList()) {
            if (data.getKey().equals("status") && data.getRootValue().equals("Assigned") && !GreenUtility.Validator._string(customer)) {
                requestAvailable = false;
                break;
            }
            if (data.getKey().equals("reason")) {
                // With status "Assigned" the reason field is hidden, so it is skipped and may stay
                // empty.
                if (getStatusKeeper().equals("Assigned"))
                    continue;
                // When the reason's root value equals this literal, a non-blank reasonOther is
                // also required.
                if (data.getRootValue().equals("Nguy\u00ean nh\u00e2n kh\u00e1c") && !GreenUtility.Validator._string(reasonOther)) {
                    requestAvailable = false;
                    break;
                }
            }
            // Every other field, including a status other than "Assigned", just needs a non-blank
            // root value, so fields that were never picked (root value "") fail.
            if (!GreenUtility.Validator._string(data.getRootValue())) {
                requestAvailable = false;
                break;
            }
        }
        return requestAvailable;
    }

    @Override
    public List<EditBillData> _createUpdateBillDataList() {
        return getUpdateEditBillDataList();
    }

    @Override
    public String _keyForRequestCode(int requestCode) {
        // Any request code other than the three known ones yields "", which makes
        // _updateEditBillData do nothing.
        String key = "";
        if (requestCode == AppConstant.REASON_REQUEST_CODE) { // reason
            key = "reason";
        } else if (requestCode == AppConstant.RECEIVED_DATE_REQUEST_CODE) { // received date
            key = "date_receive";
        } else if (requestCode == AppConstant.STATUS_REQUEST_CODE) { // status
            key = "status";
        }
        return key;
    }

    @Override
    public EditBillRequest _makeEditBillRequest(boolean billImage, String reasonOther, String billCode, @NonNull ValueInputBillResponse valueInputBillResponse, String customer) {
        UpdateBillRequest updateBillRequest = _makeUpdateBillRequest(billImage, reasonOther, billCode, customer);
        // Returns null unless the edit id passes string validation; callers must handle that.
        return GreenUtility.Validator._object(updateBillRequest) && GreenUtility.Validator._string(valueInputBillResponse.getEditId()) ? new EditBillRequest(valueInputBillResponse.getEditId(), updateBillRequest) : null;
    }

    @Override
    public MultipleUpdateBillRequest _makeMultipleUpdateBillRequest(@NonNull List<String> idBillList, boolean billImage, String reasonOther, String customer) {
        // The bill code is left empty because the bills are named by the id list instead.
        UpdateBillRequest updateBillRequest = _makeUpdateBillRequest(billImage, reasonOther, "", customer);
        return GreenUtility.Validator._object(updateBillRequest) ? new MultipleUpdateBillRequest(idBillList, updateBillRequest) : null;
    }

    @Override
    public UpdateBillRequest _makeUpdateBillRequest(boolean billImage, String reasonOther, String billCode, String customer) {
        UpdateBillRequest updateBillRequest = new UpdateBillRequest(billCode, UserStorage._username(getContext()), UserStorage._userPassword(getContext()));
        // billImage is sent as "1" or "0" in the bill image field.
        updateBillRequest.setBillImage(billImage ? "1" : "0");
        updateBillRequest.setCustomer(customer);
        updateBillRequest.setReasonOther(reasonOther);
        updateBillRequest.setUserCode(UserStorage._userCode(getContext()));
        // Only the three known keys are copied; the field display values are never sent, only
        // their root values.
        for (EditBillData data : getUpdateEditBillDataList()) {
            if (data.getKey().equals("status")) {
                updateBillRequest.setStatus(data.getRootValue());
            } else if (data.getKey().equals("reason")) {
                updateBillRequest.setReason(data.getRootValue());
            } else if (data.getKey().equals("date_receive")) {
                updateBillRequest.setDateReceive(data.getRootValue());
            }
        }
        return updateBillRequest;
    }

    @Override
    public int _requestCodeForKey(String key) {
        return key.equals("reason") ? AppConstant.REASON_REQUEST_CODE : key.equals("date_receive") ? AppConstant.RECEIVED_DATE_REQUEST_CODE : key.equals("status") ? AppConstant.STATUS_REQUEST_CODE : 0;
    }

    @Override
    public void _updateEditBillData(MasterData<String> data, int requestCode) {
        // A new list is swapped in, but it holds the same field objects, which are updated in
        // place. A request code of no field leaves the list as it is.
        List<EditBillData> updateEditBillDataList = new ArrayList<>();
        // The status keeper is set before the loop, so in the same pass the reason row's hidden
        // flag already reflects the status just picked. Example: picking a status whose value is
        // "Assigned" sets the status root value to "Assigned" and hides the reason row.
        String key = _keyForRequestCode(requestCode);
        if (GreenUtility.Validator._string(key)) {
            if (key.equals("status")) {
                setStatusKeeper(data.getValue());
            }
            for (EditBillData updateBillData : getUpdateEditBillDataList()) {
                if (GreenUtility.Validator._string(updateBillData.getKey())) {
                    if (updateBillData.getKey().equals(key)) {
                        // The name is what the row shows and the value is what requests send.
                        updateBillData.setValue(data.getName());
                        updateBillData.setRootValue(data.getValue());
                    }
                    if (GreenUtility.Validator._string(getStatusKeeper()) && updateBillData.getKey().equals("reason"))
                        updateBillData._hidden(getStatusKeeper().equals("Assigned"));
                }
                updateEditBillDataList.add(updateBillData);
            }
            setUpdateEditBillDataList(updateEditBillDataList);
        }
    }

    @Override
    public void _uploadPhoto(File imagePhotoCompressed, String billCode, final OnGreenBaseResponseListener<Response<UploadPhotoResponse>, Throwable> onGreenBaseResponseListener) {
        // The upload name is the bill code plus the file's extension, e.g. bill "AB1" and file
        // photo.jpg give "AB1.jpg"; a file with no extension gives "AB1." since MimeTypeMap
        // returns "" then.
        String imagePhotoName = _createImageName(imagePhotoCompressed, billCode);
        Call<UploadPhotoResponse> uploadPhotoResponseCall = AppRouter._appService()._uploadPhoto(_createImagePart(imagePhotoCompressed, imagePhotoName), imagePhotoName);
        // Runs asynchronously; the listener is called from the callback with either the response
        // or the throwable.
        uploadPhotoResponseCall.enqueue(new RetrofitCallbackHelper<UploadPhotoResponse>() {
            @Override
            public void _onResponse(Call<UploadPhotoResponse> call, Response<UploadPhotoResponse> response, Throwable throwable) {
                onGreenBaseResponseListener._onResponse(response, throwable);
            }
        });
    }

    private String _createImageName(File imagePhotoCompressed, String billCode) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(imagePhotoCompressed).toString());
        return billCode + "." + extension;
    }

    private MultipartBody.Part _createImagePart(File imagePhotoCompressed, String imagePhotoName) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imagePhotoCompressed);
        // The part is sent under the form field name "image" with the built file name.
        return MultipartBody.Part.createFormData("image", imagePhotoName, requestFile);
    }

    private String getStatusKeeper() {
        return mStatusKeeper;
    }

    private void setStatusKeeper(String statusKeeper) {
        mStatusKeeper = statusKeeper;
    }

    /**
     * Built on first access with three rows in the order date, status, reason, each starting with
     * an empty root value. Every other method reads through this getter, so the list is never null
     * for them.
     */
    private List<EditBillData> getUpdateEditBillDataList() {
        if (!GreenUtility.Validator._object(mUpdateEditBillDataList)) {
            mUpdateEditBillDataList = new ArrayList<>();
            mUpdateEditBillDataList.add(new EditBillData(false, "", "date_receive", getContext().getString(R.string.date_received), R.drawable.ic_date_range_black_24dp, R.drawable.ic_chevron_right_black_24dp, ""));
            mUpdateEditBillDataList.add(new EditBillData(false, "", "status", getContext().getString(R.string.bill_status), R.drawable.ic_assignment_black_24dp, R.drawable.ic_chevron_right_black_24dp, ""));
            mUpdateEditBillDataList.add(new EditBillData(false, "", "reason", getContext().getString(R.string.reason), R.drawable.ic_cancel_black_24dp, R.drawable.ic_chevron_right_black_24dp, ""));
        }
        return mUpdateEditBillDataList;
    }

    private void setUpdateEditBillDataList(List<EditBillData> editBillDataList) {
        mUpdateEditBillDataList = editBillDataList;
    }

    /**
     * Clears and locks the reason row when the kept status is "Assigned", and makes it selectable
     * again for any other status.
     */
    private EditBillData _handleUpdateEditBillDataReason(EditBillData data) {
        if (GreenUtility.Validator._string(getStatusKeeper()) && getStatusKeeper().equals("Assigned")) {
            data._clearValue();
            data.setSelectable(false);
        } else
            data.setSelectable(true);
        return data;
    }
}
