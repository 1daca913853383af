/*
 * Builds bill info and bill input requests from a bill code plus the username and password held in
 * UserStorage, and sends them through the service from AppRouter. Each builder returns null when
 * the code or either stored credential fails the string check, so the caller must test the result
 * before querying. Each query method enqueues its call and passes the response and throwable
 * straight to the given listener without inspecting them, which leaves all success and error
 * decisions to the caller.
 */
package com.prilanor.susapost.features.bill.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.bill.info.request.InfoBillRequest;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.input.request.InputBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BillInteractor extends GreenInteractor implements IBill.Interactor {

    /**
     * Default constructor
     *
     * @param context
     */
    public BillInteractor(Context context) {
        super(context);
    }

    /**
     * {@link IBill.Interactor#_makeInfoBillRequest(String)}
     */
    @Override
    public InfoBillRequest _makeInfoBillRequest(String codeBill) {
        // Get stored user credentials
        if (GreenUtility.Validator._string(codeBill)) {
            // Credentials are read only after the code passes, so an empty code never reaches
            // storage.
            String username = UserStorage._username(getContext());
            String userPassword = UserStorage._userPassword(getContext());
            if (GreenUtility.Validator._string(username) && GreenUtility.Validator._string(userPassword)) {
                return new InfoBillRequest(codeBill, username, userPassword);
            }
        }
        // Null means the code or a stored credential failed the check; no partial request is ever
        // returned.
        return null;
    }

    /**
     * {@link IBill.Interactor#_makeInputBillRequest(String)}
     */
    @Override
    public InputBillRequest _makeInputBillRequest(String codeBill) {
        // Get stored user credentials
        if (GreenUtility.Validator._string(codeBill)) {
            String username = UserStorage._username(getContext());
            String userPassword = UserStorage._userPassword(getContext());
            if (GreenUtility.Validator._string(username) && GreenUtility.Validator._string(userPassword)) {
                return new InputBillRequest(codeBill, username, userPassword);
            }
        }
        // Same null rule as the info builder, so callers check the result before calling
        // _queryBillInput.
        return null;
    }

    /**
     * {@link IBill.Interactor#_queryBill(InfoBillRequest, OnGreenBaseResponseListener)}
     */
    @Override
    public void _queryBill(@NonNull InfoBillRequest request, final OnGreenBaseResponseListener<Response<InfoBillResponse>, Throwable> onResponseListener) {
        // enqueue returns at once; the result arrives later through the helper's _onResponse.
        AppRouter._appService()._queryBill(request)
                .enqueue(new RetrofitCallbackHelper<InfoBillResponse>() {
                    @Override
                    public void _onResponse(Call<InfoBillResponse> call, Response<InfoBillResponse> response, Throwable throwable) {
                        // Both arguments are forwarded unchanged, so the listener itself must
                        // handle a missing response or an error.
                        onResponseListener._onResponse(response, throwable);
                    }
                });
    }

    /**
     * {@link IBill.Interactor#_queryBillInput(InputBillRequest, OnGreenBaseResponseListener)}
     */
    @Override
    public void _queryBillInput(@NonNull InputBillRequest request, final OnGreenBaseResponseListener<Response<InputBillResponse>, Throwable> onResponseListener) {
        AppRouter._appService()._queryBillInput(request)
                .enqueue(new RetrofitCallbackHelper<InputBillResponse>() {
                    @Override
                    public void _onResponse(Call<InputBillResponse> call, Response<InputBillResponse> response, Throwable throwable) {
                        // Same pass-through as the info query, with no filtering of the response.
                        onResponseListener._onResponse(response, throwable);
                    }
                });
    }
}
