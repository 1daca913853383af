/*
 * Sends the bill-list request to the app's Retrofit service and passes the outcome back through a
 * listener. The presenter supplies the request and the listener; this class only queues the call
 * and forwards the result.
 */
package com.prilanor.susapost.features.main.activity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.features.bill.list.request.BillListRequest;
import com.prilanor.susapost.features.bill.list.response.BillListResponse;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;

public class MainActivityInteractor extends GreenInteractor implements IMainActivity.Interactor {
    public MainActivityInteractor(Context context) {
        super(context);
    }

    @Override
    public void _queryBillList(@NonNull BillListRequest request, final OnGreenBaseResponseListener<Response<BillListResponse>, Throwable> onResponseListener) {
        // enqueue runs the call asynchronously, so this method returns at once and the result
        // arrives later in the callback.
        AppRouter._appService()._queryBillList(request).enqueue(new RetrofitCallbackHelper<BillListResponse>() {
            @Override
            public void _onResponse(Call<BillListResponse> call, Response<BillListResponse> response, Throwable throwable) {
                // The response and the throwable are handed over together, leaving the presenter
                // to decide between success and error.
                onResponseListener._onResponse(response, throwable);
            }
        });
    }
}
