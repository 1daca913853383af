/*
 * Contract for the bill update screen, split into View, Presenter and Interactor, each extending
 * its IBill counterpart. The Presenter takes user actions from the fragment (picking master data,
 * a date or a photo, and submitting) and hands them to the Interactor. The Interactor keeps the
 * editable field list and builds the update, edit and multi-bill requests. Results come back to
 * the View through its _on...Success callbacks, such as _onUploadPhotoSuccess after an upload or
 * _onMultipleUpdateBillSuccess after a multi-bill update.
 */
package com.prilanor.susapost.features.bill.update.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.prilanor.susapost.features.base.component.edittext.BaseEditText;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.request.EditBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.input.response.ValueInputBillResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.bill.presenter.IBill;
import com.prilanor.susapost.features.bill.update.multiple.MultipleUpdateBillRequest;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;
import com.prilanor.susapost.features.data.master.MasterData;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;

public interface IUpdateBill {

    interface View extends IBill.View {

        /**
         * Tells the view that the field tied to this request code now holds new master data, so it
         * can redraw that row.
         */
        void _onMasterDataChanged(int requestCode);

        void _onPickDateSuccess(MasterData<String> masterData, int requestCode);

        void _onPickPhotoSuccess(File image, EasyImage.ImageSource source, int type);

        void _onUploadPhotoSuccess(File image, UploadPhotoResponse response);

        void _onUpdateBillSuccess();

        void _onEditBillSuccess();

        void _onMultipleUpdateBillSuccess();
    }

    interface Presenter extends IBill.Presenter {

        /**
         * Supplies the field rows shown on the form; in UpdateBillInteractor these are the same
         * objects the requests are later built from.
         */
        List<EditBillData> _makeUpdateBillDataList();

        void _handleOnActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data);

        void _handleOnClickMasterDataListener(List<MasterData<String>> masterData, int requestCode);

        void _pickDate(Fragment fragment, int requestCode);

        void _pickPhoto(Fragment fragment);

        void _uploadPhoto(String billCode, File imagePhotoCompressed);

        /**
         * The flags and texts passed here are the same ones _checkEditBillRequest and
         * _makeUpdateBillRequest take, so what is validated matches what is sent.
         */
        void _updateBill(boolean billImage, String reasonOther, String billCode, Fragment fragment, String customer);

        void _editBill(boolean billImage, String reasonOther, String billCode, Fragment fragment, @NonNull ValueInputBillResponse valueInputBillResponse, String customer);

        /**
         * Sends one request for all ids in idBillList instead of a billCode; the list must not be
         * null.
         */
        void _multipleUpdateBill(@NonNull List<String> idBillList, boolean billImage, String reasonOther, String customer);

        /**
         * Maps a field row to the request code used to start its picker and to route the picked
         * result back.
         */
        int _requestCode(EditBillData data);

        void _clearMasterData(int requestCode);

        void _autofillReceiverName(InputBillResponse response, BaseEditText inputBillCustomerNameText);

        void _autofillStatus(InputBillResponse response);

        void _autofillReason(InputBillResponse response);

        void _autofillReasonOther(InputBillResponse response, BaseEditText inputBillReasonOtherEditText);

        void _autofillDate(InputBillResponse response);
    }

    interface Interactor extends IBill.Interactor {

        List<EditBillData> _createUpdateBillDataList();

        void _updateEditBillData(MasterData<String> data, int requestCode);

        /**
         * Returns true only when the bill code and every field pass validation for the current
         * status.
         */
        boolean _checkEditBillRequest(boolean billImage, String reasonOther, String billCode, String customer);

        /**
         * Inverse of _keyForRequestCode; the two must agree on every key and code pair, or picked
         * values land in the wrong field.
         */
        int _requestCodeForKey(String key);

        String _keyForRequestCode(int requestCode);

        /**
         * The listener receives the Retrofit response and any throwable from one asynchronous
         * call.
         */
        void _uploadPhoto(File imagePhotoCompressed, String billCode, OnGreenBaseResponseListener<Response<UploadPhotoResponse>, Throwable> onGreenBaseResponseListener);

        UpdateBillRequest _makeUpdateBillRequest(boolean billImage, String reasonOther, String billCode, String customer);

        EditBillRequest _makeEditBillRequest(boolean billImage, String reasonOther, String billCode, @NonNull ValueInputBillResponse valueInputBillResponse, String customer);

        /**
         * May return null when no request can be built; callers must check.
         */
        MultipleUpdateBillRequest _makeMultipleUpdateBillRequest(@NonNull List<String> idBillList, boolean billImage, String reasonOther, String customer);
    }
}
