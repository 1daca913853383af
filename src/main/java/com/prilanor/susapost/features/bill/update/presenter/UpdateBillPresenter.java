/*
 * Drives the bill update screen. It fills form fields from a previously loaded bill input, shows
 * the date and photo pickers, and sends edit, single-update and multiple-update requests. Form
 * values live in a lazily created interactor, keyed by request code: autofill and master-data
 * clicks write into it, and the private _prepare helpers validate against it before building a
 * request. Each network call runs asynchronously, and its callback goes to a matching _handleOn
 * method that tells the view about success or an error. _onDestroy drops the interactor, so a
 * later getInteractor call starts from a new one without the earlier form values.
 */
package com.prilanor.susapost.features.bill.update.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.request.EditBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.input.response.ValueInputBillResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.bill.presenter.BillPresenter;
import com.prilanor.susapost.features.bill.update.multiple.MultipleUpdateBillRequest;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.helpers.DateHelper;
import com.prilanor.susapost.helpers.DexterHelper;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;
import com.prilanor.susapost.utilities.AppConstant;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class UpdateBillPresenter<V extends IUpdateBill.View> extends BillPresenter<V> implements IUpdateBill.Presenter {
    /**
     * Can be null before first use and after _onDestroy, so read it only through getInteractor,
     * which recreates it on demand.
     */
    private UpdateBillInteractor mInteractor;

    public UpdateBillPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _autofillDate(InputBillResponse input) {
        // The date field is always filled: the bill's received date when the input is usable and
        // parses, otherwise the current time.
        final Date date = (_validInput(input) ? _handleAutoPickDateWithInput(input.getValue()) : new Date());

        // Label and value are the same instant, formatted once for display and once for the server
        // by DateHelper.
        final MasterData<String> data = new MasterData<>(DateHelper._stringForDisplay(date), DateHelper._stringForServer(date));
        getInteractor()._updateEditBillData(data, AppConstant.RECEIVED_DATE_REQUEST_CODE);
    }

    @Override
    public void _autofillReason(InputBillResponse input) {
        // Without an input, a value or reason text that passes the string check, nothing is
        // written and any stored reason stays as it was.
        if (!_validInput(input) || !GreenUtility.Validator._string(input.getValue().getReason())) {
            return;
        }

        final String value = input.getValue().getReason();
        // The reason text serves as both display label and server value.
        final MasterData<String> data = new MasterData<>(value, value);
        getInteractor()._updateEditBillData(data, AppConstant.REASON_REQUEST_CODE);
    }

    @Override
    public void _autofillReasonOther(InputBillResponse input, BaseEditText editText) {
        // The edit text itself is checked first, then the input, then the text, so a missing field
        // or empty reason leaves the view untouched.
        if (!GreenUtility.Validator._object(editText) || !_validInput(input) || !GreenUtility.Validator._string(input.getValue().getReasonOther())) {
            return;
        }

        editText._addText(input.getValue().getReasonOther());
    }

    @Override
    public void _autofillReceiverName(InputBillResponse input, BaseEditText editText) {
        if (!GreenUtility.Validator._object(editText) || !_validInput(input) || !GreenUtility.Validator._string(input.getValue().getCustomer())) {
            return;
        }

        editText._addText(input.getValue().getCustomer());
    }

    @Override
    public void _autofillStatus(InputBillResponse input) {
        // Unlike reason, status always gets a value: the default pair without an input, and the
        // mapped pair otherwise, where unknown codes also map to the default.
        final MasterData<String> data = (_validInput(input) ? _handleAutoPickStatusWithInput(input.getValue()) : new MasterData<>("Phát thành công", "Assigned"));

        getInteractor()._updateEditBillData(data, AppConstant.STATUS_REQUEST_CODE);
    }

    @Override
    public void _clearMasterData(int requestCode) {
        // Writes an empty label and value under the given request code, replacing whatever that
        // field held.
        final MasterData<String> data = new MasterData<>("", "");
        getInteractor()._updateEditBillData(data, requestCode);
    }

    @Override
    public void _editBill(boolean billImage, String billNote, String codeBill, Fragment fragment, @NonNull ValueInputBillResponse input, String receiverName) {
        // On failed validation the helper has already shown the error and returns null, so
        // returning here needs no further message.
        final EditBillRequest request = _prepareEditBillRequest(billImage, billNote, codeBill, input, receiverName);

        if (!GreenUtility.Validator._object(request)) {
            return;
        }

        // Enqueued, so this returns at once; response and throwable arrive together in the
        // helper's callback and go to _handleOnEditBillResponse.
        AppRouter._appService()._editBill(request).enqueue(new RetrofitCallbackHelper<ResponseBody>() {
            @Override
            public void _onResponse(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {
                _handleOnEditBillResponse(response, t);
            }
        });
    }

    @Override
    public void _handleOnActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // EasyImage handles the result, and the view is only called when an image was picked;
        // other outcomes use DefaultCallback's behaviour.
        EasyImage.handleActivityResult(requestCode, resultCode, data, fragment.getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File image, EasyImage.ImageSource source, int type) {
                getView()._onPickPhotoSuccess(image, source, type);
            }
        });
    }

    @Override
    public void _handleOnClickMasterDataListener(List<MasterData<String>> responses, int requestCode) {
        // The view is notified once per item after each write, so an empty list neither changes
        // data nor notifies the view.
        for (MasterData<String> response : responses) {
            getInteractor()._updateEditBillData(response, requestCode);
            getView()._onMasterDataChanged(requestCode);
        }
    }

    @Override
    public List<EditBillData> _makeUpdateBillDataList() {
        return getInteractor()._createUpdateBillDataList();
    }

    @Override
    public void _multipleUpdateBill(@NonNull List<String> billIdList, boolean billImage, String billNote, String receiverName) {
        // A null request means validation failed and the error was already reported.
        final MultipleUpdateBillRequest request = _prepareMultipleUpdateBillRequest(billIdList, billImage, billNote, receiverName);

        if (!GreenUtility.Validator._object(request)) {
            return;
        }

        AppRouter._appService()._multipleUpdateBill(request).enqueue(new RetrofitCallbackHelper<ResponseBody>() {
            @Override
            public void _onResponse(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {
                _handleOnMultipleUpdateBillResponse(response, t);
            }
        });
    }

    @Override
    public void _onDestroy() {
        super._onDestroy();
        // Runs after the parent's cleanup; a callback arriving later makes getInteractor build a
        // fresh, empty interactor.
        setInteractor(null);
    }

    @Override
    public void _pickDate(Fragment fragment, int requestCode) {
        // With no attached activity, no dialog is shown and nothing is reported.
        if (!GreenUtility.Validator._object(fragment.getActivity())) {
            return;
        }

        // Shows day, hour and minute wheels; the chosen date is passed on with the same
        // requestCode, so the view knows which field it belongs to.
        new SingleDateAndTimePickerDialog.Builder(fragment.getContext())
                .displayDays(true)
                .displayHours(true)
                .displayMinutes(true)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        _handleOnDateSelected(date, requestCode);
                    }
                })
                .mainColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .title(getContext().getString(R.string.select_received_date))
                .titleTextColor(Color.WHITE)
                .display();
    }

    @Override
    public void _pickPhoto(Fragment fragment) {
        // A detached fragment gets no permission prompt.
        if (!GreenUtility.Validator._object(fragment.getActivity())) {
            return;
        }

        // Asks for camera permission first; the camera opens only when the callback reports
        // success, and a refusal does nothing here.
        DexterHelper._askPermission(fragment.getActivity(), fragment.getChildFragmentManager(), Manifest.permission.CAMERA, new DexterHelper.Callback() {
            @Override
            public void _onPermissionCallback(boolean success) {
                if (success) {
                    // The photo returns as an activity result, which _handleOnActivityResult
                    // passes through EasyImage to the view.
                    EasyImage.openCamera(fragment, 0);
                }
            }
        });
    }

    @Override
    public int _requestCode(EditBillData data) {
        // The interactor maps the row's key to the request code used by the pickers and by
        // _updateEditBillData.
        return getInteractor()._requestCodeForKey(data.getKey());
    }

    @Override
    public void _updateBill(boolean billImage, String billNote, String codeBill, Fragment fragment, String receiverName) {
        final UpdateBillRequest request = _prepareUpdateBillRequest(billImage, billNote, codeBill, receiverName);

        if (!GreenUtility.Validator._object(request)) {
            return;
        }

        AppRouter._appService()._updateBill(request).enqueue(new RetrofitCallbackHelper<ResponseBody>() {
            @Override
            public void _onResponse(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {
                _handleOnUpdateBillResponse(response, t);
            }
        });
    }

    @Override
    public void _uploadPhoto(String code, File image) {
        // The upload itself runs in the interactor; the same file is handed to the response
        // handler so the view can tie the result to that image.
        getInteractor()._uploadPhoto(image, code, new OnGreenBaseResponseListener<Response<UploadPhotoResponse>, Throwable>() {
            @Override
            public void _onResponse(Response<UploadPhotoResponse> response, Throwable throwable) {
                _handleOnUploadPhotoResponse(image, response, throwable);
            }
        });
    }

    private boolean _validInput(InputBillResponse input) {
        // Both the wrapper and its value must be present; each autofill that reads getValue goes
        // through this first.
        return GreenUtility.Validator._object(input) && GreenUtility.Validator._object(input.getValue());
    }

    private UpdateBillInteractor getInteractor() {
        // Lazy creation with the presenter's context, also after _onDestroy has cleared the field.
        if (!GreenUtility.Validator._object(mInteractor)) {
            setInteractor(new UpdateBillInteractor(getContext()));
        }
        return mInteractor;
    }

    private void setInteractor(UpdateBillInteractor interactor) {
        mInteractor = interactor;
    }

    private Date _handleAutoPickDateWithInput(@NonNull ValueInputBillResponse value) {
        // Starts from the current time, so an empty server date leaves "now" in place.
        Date date = new Date();

        if (GreenUtility.Validator._string(value.getDateReceive())) {
            date = DateHelper._dateFromServer(value.getDateReceive());

            // A string that DateHelper can't parse gives a null date, which is replaced by the
            // current time rather than passed on.
            if (!GreenUtility.Validator._object(date)) {
                date = new Date();
            }
        }

        return date;
    }

    /**
     * Maps a server status code to a pair of display label and server value. Any code not listed,
     * or none, falls back to the same "Assigned" pair.
     */
    private MasterData<String> _handleAutoPickStatusWithInput(@NonNull ValueInputBillResponse value) {
        // String.valueOf turns a null status into the text "null", which reaches the default
        // branch rather than throwing inside the switch.
        switch (String.valueOf(value.getStatus())) {
            case "Assigned":
                return new MasterData<String>("Phát thành công", "Assigned");
            case "Cancel":
                return new MasterData<String>("Hủy theo yêu cầu", "Cancel");
            case "Forward":
                return new MasterData<String>("Chuyển tiếp", "Forward");
            case "Pending":
                return new MasterData<String>("Nhập lại kho", "Pending");
            case "Return":
                return new MasterData<String>("Hoàn thư", "Return");
            default:
                return new MasterData<String>("Phát thành công", "Assigned");
        }
    }

    private void _handleOnDateSelected(Date date, int requestCode) {
        // Builds the same display and server pair as _autofillDate, but hands it to the view
        // instead of storing it in the interactor.
        getView()._onPickDateSuccess(new MasterData<>(DateHelper._stringForDisplay(date), DateHelper._stringForServer(date)), requestCode);
    }

    private void _handleOnEditBillResponse(Response<ResponseBody> response, Throwable t) {
        // Success needs a valid response; otherwise the throwable's message is shown when present,
        // and a failed response without a throwable reports nothing to the view.
        if (_responseDataValid(response)) {
            getView()._onEditBillSuccess();
        } else if (GreenUtility.Validator._object(t)) {
            getView()._onError(t.getMessage());
        }
    }

    private void _handleOnMultipleUpdateBillResponse(Response<ResponseBody> response, Throwable t) {
        if (_responseDataValid(response)) {
            // Same decision as the single edit: success callback, or the throwable's message when
            // there is one.
            getView()._onMultipleUpdateBillSuccess();
        } else if (GreenUtility.Validator._object(t)) {
            getView()._onError(t.getMessage());
        }
    }

    private void _handleOnUpdateBillResponse(Response<ResponseBody> response, Throwable t) {
        if (_responseDataValid(response)) {
            // Mirrors the edit handler, with the update success callback on the view.
            getView()._onUpdateBillSuccess();
        } else if (GreenUtility.Validator._object(t)) {
            getView()._onError(t.getMessage());
        }
    }

    private void _handleOnUploadPhotoResponse(File file, Response<UploadPhotoResponse> response, Throwable throwable) {
        if (_responseDataValid(response)) {
            // The picked file goes back with the server's reply, so the view can pair them.
            getView()._onUploadPhotoSuccess(file, response.body());
        } else {
            // Stricter than the other handlers: it stays silent unless the throwable has a message
            // that passes the string check.
            if (!GreenUtility.Validator._object(throwable) || !GreenUtility.Validator._string(throwable.getMessage())) {
                return;
            }

            getView()._onError(throwable.getMessage());
        }
    }

    private EditBillRequest _prepareEditBillRequest(boolean billImage, String billNote, String codeBill, @NonNull ValueInputBillResponse input, String receiverName) {
        // All three prepare helpers share this check; on failure they show the fixed
        // fill-in-all-fields message and return null, which callers take as a signal to stop.
        if (getInteractor()._checkEditBillRequest(billImage, billNote, codeBill, receiverName)) {
            return getInteractor()._makeEditBillRequest(billImage, billNote, codeBill, input, receiverName);
        } else {
            getView()._onError(getContext().getString(R.string.message_please_enter_all_fields));
            return null;
        }
    }

    private MultipleUpdateBillRequest _prepareMultipleUpdateBillRequest(@NonNull List<String> billIdList, boolean billImage, String billNote, String receiverName) {
        // The ID list is checked as its string form, so a list of "A1" and "B2" is checked as
        // "[A1, B2]" and an empty list as "[]".
        if (getInteractor()._checkEditBillRequest(billImage, billNote, billIdList.toString(), receiverName)) {
            return getInteractor()._makeMultipleUpdateBillRequest(billIdList, billImage, billNote, receiverName);
        } else {
            getView()._onError(getContext().getString(R.string.message_please_enter_all_fields));
            return null;
        }
    }

    private UpdateBillRequest _prepareUpdateBillRequest(boolean billImage, String billNote, String codeBill, String receiverName) {
        // On success the interactor builds the request from the checked fields, so check and build
        // always see the same arguments.
        if (getInteractor()._checkEditBillRequest(billImage, billNote, codeBill, receiverName)) {
            return getInteractor()._makeUpdateBillRequest(billImage, billNote, codeBill, receiverName);
        } else {
            getView()._onError(getContext().getString(R.string.message_please_enter_all_fields));
            return null;
        }
    }
}
