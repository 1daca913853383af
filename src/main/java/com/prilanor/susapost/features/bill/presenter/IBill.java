package com.prilanor.susapost.features.bill.presenter;

import android.support.annotation.NonNull;

import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.info.request.InfoBillRequest;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.input.request.InputBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;

import java.util.List;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

public interface IBill {
    /**
     * Interface for View
     */
    interface View extends IGreenPresenter.View {

        /**
         * Handle response for query bill info success
         *
         * @param codeBill
         * @param response
         */
        void _onQueryInfoBillSuccess(@NonNull String codeBill, InfoBillResponse response);

        /**
         * Handle response for query bill info failure (failed or error)
         *
         * @param codeBill
         */
        void _onQueryInfoBillFailure(@NonNull String codeBill);

        /**
         * Handle response for query bill input
         *
         * @param codeBill
         * @param response
         */
        void _onQueryInputBillResponse(@NonNull String codeBill, InputBillResponse response);

        /**
         * Handle response for query bill input failure
         *
         * @param codeBill
         */
        void _onQueryInputBillFailure(@NonNull String codeBill);
    }

    /**
     * Interface for Presenter
     */
    interface Presenter extends IGreenPresenter.Presenter {

        /**
         * Make information about bill for edit
         *
         * @param response
         * @return
         */
        List<EditBillData> _makeInfoBillDataList(InfoBillResponse response);

        /**
         * Query information about bill with code
         *
         * @param codeBill
         */
        void _queryBill(String codeBill);

        /**
         * Query bill input information
         *
         * @param codeBill
         */
        void _queryBillInput(String codeBill);
    }

    /**
     * Interface for Interactor
     */
    interface Interactor extends IGreenPresenter.Interactor {
        /**
         * Make data for query bill information
         *
         * @param codeBill
         * @return
         */
        InfoBillRequest _makeInfoBillRequest(String codeBill);

        /**
         * Make data for query bill input information
         *
         * @param codeBill
         * @return
         */
        InputBillRequest _makeInputBillRequest(String codeBill);

        /**
         * Query information about bill
         *
         * @param request
         * @param onResponseListener
         */
        void _queryBill(@NonNull InfoBillRequest request, OnGreenBaseResponseListener<Response<InfoBillResponse>, Throwable> onResponseListener);

        /***
         * Query bill input
         *
         * @param request
         * @param onResponseListener
         */
        void _queryBillInput(@NonNull InputBillRequest request, OnGreenBaseResponseListener<Response<InputBillResponse>, Throwable> onResponseListener);

    }
}
