/*
 * Drives the bill screen. It turns a bill code into a request through a lazily created
 * BillInteractor, sends it, and routes the outcome to view callbacks. An info query with no
 * response, no body, or a body reporting an error calls _onQueryInfoBillFailure and shows an error
 * message; otherwise it calls _onQueryInfoBillSuccess. An input query that fails calls
 * _onQueryInputBillFailure and then _onQueryInputBillResponse with null. The presenter also turns
 * an info response into rows for an edit list, one row per non-empty field.
 */
package com.prilanor.susapost.features.bill.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.presenter.BasePresenter;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.info.request.InfoBillRequest;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.info.response.ValueInfoBillResponse;
import com.prilanor.susapost.features.bill.input.request.InputBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BillPresenter<V extends IBill.View> extends BasePresenter<V> implements IBill.Presenter {
    /**
     * Created on first use by getInteractor() and cleared in _onDestroy(), after which the next
     * call builds a fresh one.
     */
    private BillInteractor mInteractor;

    /**
     * Default constructor
     *
     * @param context
     * @param view
     */
    public BillPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    /**
     * Rows follow a fixed order: city address, start date, delivery address, receiver, phone. Any
     * field that fails the string check is skipped. For example, a value with only receiver and
     * tel set yields two rows. The result is an empty list, never null, when getValue() is absent.
     */
    @Override
    public List<EditBillData> _makeInfoBillDataList(InfoBillResponse response) {
        List<EditBillData> editBillDataList = new ArrayList<>();
        if (GreenUtility.Validator._object(response.getValue())) {
            ValueInfoBillResponse valueInfoBillResponse = response.getValue();
            if (GreenUtility.Validator._string(valueInfoBillResponse.getAddressTP())) {
                editBillDataList.add(new EditBillData("", getContext().getString(R.string.key_address_tp), R.drawable.ic_location_city_black_24dp, R.drawable.ic_chevron_right_black_24dp, valueInfoBillResponse.getAddressTP()));
            }
            if (GreenUtility.Validator._string(valueInfoBillResponse.getDateStart())) {
                editBillDataList.add(new EditBillData("", getContext().getString(R.string.key_date_start), R.drawable.ic_date_range_black_24dp, R.drawable.ic_chevron_right_black_24dp, valueInfoBillResponse.getDateStart()));
            }
            if (GreenUtility.Validator._string(valueInfoBillResponse.getDeliveryAddress())) {
                editBillDataList.add(new EditBillData("", getContext().getString(R.string.key_delivery_address), R.drawable.ic_place_black_24dp, R.drawable.ic_chevron_right_black_24dp, valueInfoBillResponse.getDeliveryAddress()));
            }
            if (GreenUtility.Validator._string(valueInfoBillResponse.getReceiver())) {
                editBillDataList.add(new EditBillData("", getContext().getString(R.string.key_receiver), R.drawable.ic_account_circle_black_24dp, R.drawable.ic_chevron_right_black_24dp, valueInfoBillResponse.getReceiver()));
            }
            if (GreenUtility.Validator._string(valueInfoBillResponse.getTel())) {
                // The phone row puts a phone icon in the trailing slot, where every other row uses
                // a chevron.
                editBillDataList.add(new EditBillData("", getContext().getString(R.string.key_tel), R.drawable.ic_contact_phone_black_24dp, R.drawable.ic_phone_black_24dp, valueInfoBillResponse.getTel()));
            }
        }
        return editBillDataList;
    }

    /**
     * {@link IBill.Presenter#_onDestroy()}
     */
    @Override
    public void _onDestroy() {
        super._onDestroy();
        // Clearing the interactor lets getInteractor() build a new one if the presenter is used
        // again.
        setInteractor(null);
    }

    /**
     * {@link IBill.Presenter#_queryBill(String)}
     *
     * @param codeBill
     */
    @Override
    public void _queryBill(final String codeBill) {
        InfoBillRequest infoBillRequest = getInteractor()._makeInfoBillRequest(codeBill);
        // The interactor returns null on bad input, and that null reaches this check. When the
        // check fails, nothing is sent and no view callback fires.
        if (_inputDataValid(infoBillRequest)) {
            getInteractor()._queryBill(infoBillRequest, new OnGreenBaseResponseListener<Response<InfoBillResponse>, Throwable>() {
                @Override
                public void _onResponse(Response<InfoBillResponse> response, Throwable throwable) {
                    // codeBill is captured so the view receives the reply together with the code
                    // that was asked for.
                    _handleOnQueryInfoBillResponse(codeBill, response, throwable);
                }
            });
        }
    }

    /**
     * {@link IBill.Presenter#_queryBillInput(String)}
     *
     * @param codeBill
     */
    @Override
    public void _queryBillInput(final String codeBill) {
        InputBillRequest inputBillRequest = getInteractor()._makeInputBillRequest(codeBill);
        // Same guard as the info query: a failed check sends nothing and leaves the view uncalled.
        if (_inputDataValid(inputBillRequest)) {
            getInteractor()._queryBillInput(inputBillRequest, new OnGreenBaseResponseListener<Response<InputBillResponse>, Throwable>() {
                @Override
                public void _onResponse(Response<InputBillResponse> response, Throwable throwable) {
                    _handleOnQueryInputBillResponse(codeBill, response, throwable);
                }
            });
        }
    }

    /**
     * Get/set Interactor
     */
    private BillInteractor getInteractor() {
        // Lazy creation covers both the first use and use after _onDestroy() has set the field to
        // null.
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new BillInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(BillInteractor interactor) {
        this.mInteractor = interactor;
    }

    /**
     * Handle response for query bill info response
     *
     * @param codeBill
     * @param response
     * @param throwable
     */
    private void _handleOnQueryInfoBillResponse(@NonNull String codeBill, Response<InfoBillResponse> response, Throwable throwable) {
        // The throwable is never read; only the response decides the path. A missing response, a
        // missing body, or a body whose _hasError() is true all lead to failure.
        if (!GreenUtility.Validator._object(response) || !GreenUtility.Validator._object(response.body()) || response.body()._hasError()) {
            // The failure callback runs before the error text is shown.
            getView()._onQueryInfoBillFailure(codeBill);
            getView()._onError(getContext().getString(R.string.error_bill_info_not_found));
            return;
        }

        getView()._onQueryInfoBillSuccess(codeBill, response.body());
    }

    /**
     * Handle response for query bill input response
     *
     * @param codeBill
     * @param response
     * @param throwable
     */
    private void _handleOnQueryInputBillResponse(@NonNull String codeBill, Response<InputBillResponse> response, Throwable throwable) {
        if (!GreenUtility.Validator._object(response) || !GreenUtility.Validator._object(response.body()) || response.body()._hasError()) {
            getView()._onQueryInputBillFailure(codeBill);
            // Unlike the info path, no error message is shown. The view gets null through the same
            // callback used on success, so it must treat null as failure.
            getView()._onQueryInputBillResponse(codeBill, null);
            return;
        }

        // On success only this callback fires, with the parsed body.
        getView()._onQueryInputBillResponse(codeBill, response.body());
    }
}
