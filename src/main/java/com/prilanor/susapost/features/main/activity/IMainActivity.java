/*
 * Sets out the presenter contract for the main screen. The View receives a finished bill-list
 * result. The Presenter builds the drawer menu items and starts the bill-list query. The
 * Interactor sends a BillListRequest and reports back to a listener with either the Retrofit
 * Response or a Throwable.
 */
package com.prilanor.susapost.features.main.activity;

import android.support.annotation.NonNull;

import com.prilanor.susapost.features.bill.list.request.BillListRequest;
import com.prilanor.susapost.features.bill.list.response.BillListResponse;
import com.prilanor.susapost.features.menu.MenuData;

import java.util.List;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

public interface IMainActivity {

    interface View extends IGreenPresenter.View {
        void _onQueryBillListSuccess(BillListResponse response);
    }

    interface Presenter extends IGreenPresenter.Presenter {
        List<MenuData> _makeMenuItemList();
        void _queryBillList();
    }

    interface Interactor extends IGreenPresenter.Interactor {
        void _queryBillList(@NonNull BillListRequest request, OnGreenBaseResponseListener<Response<BillListResponse>, Throwable> listener);
    }

}
