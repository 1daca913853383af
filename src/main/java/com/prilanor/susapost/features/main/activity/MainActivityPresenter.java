/*
 * Presenter for the main screen: it builds the fixed side-menu entries and runs the bill-list
 * query. The query reads the stored credentials into a request, sends it through a lazily created
 * interactor, and reports either the response body or an error message to the view. After
 * _onDestroy drops the interactor, the next query builds a new one.
 */
package com.prilanor.susapost.features.main.activity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.base.presenter.BasePresenter;
import com.prilanor.susapost.features.bill.list.request.BillListRequest;
import com.prilanor.susapost.features.bill.list.response.BillListResponse;
import com.prilanor.susapost.features.menu.MenuData;
import com.prilanor.susapost.utilities.AppConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MainActivityPresenter<V extends IMainActivity.View> extends BasePresenter<V> implements IMainActivity.Presenter {
    private MainActivityInteractor mInteractor;

    public MainActivityPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public List<MenuData> _makeMenuItemList() {
        List<MenuData> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuData(R.drawable.ic_assignment_black_36dp, R.string.update_receiver_name));
        menuItemList.add(new MenuData(R.drawable.ic_receipt_black_36dp, R.string.bill_updated_list));
        menuItemList.add(new MenuData(R.drawable.ic_phone_black_36dp, R.string.call_tracker));
        menuItemList.add(new MenuData(R.drawable.ic_settings_black_36dp, R.string.config));
        menuItemList.add(new MenuData(R.drawable.ic_power_settings_new_black_36dp, R.string.sign_out));

        return menuItemList;
    }

    @Override
    public void _onDestroy() {
        super._onDestroy();

        // Clears the interactor so that no reference to it stays on this presenter after teardown.
        setInteractor(null);
    }

    @Override
    public void _queryBillList() {
        BillListRequest request = _prepareBillListRequest();
        // When a stored credential is missing, the request is null, and this check decides whether
        // any network call is made.
        if (_inputDataValid(request)) {
            getInteractor()._queryBillList(request, new OnGreenBaseResponseListener<Response<BillListResponse>, Throwable>() {
                @Override
                public void _onResponse(Response<BillListResponse> response, Throwable throwable) {
                    // Sends the result to the presenter's own handler, which reports it to the
                    // view.
                    MainActivityPresenter.this._handleOnQueryBillListResponse(response, throwable);
                }
            });
        }
    }

    private MainActivityInteractor getInteractor() {
        // Creates the interactor whenever the validator rejects the current one, for example after
        // _onDestroy has cleared it.
        if (! GreenUtility.Validator._object(mInteractor))
            mInteractor = new MainActivityInteractor(getContext());

        return mInteractor;
    }

    private void setInteractor(MainActivityInteractor interactor) {
        mInteractor = interactor;
    }

    private void _handleOnQueryBillListResponse(Response<BillListResponse> response, Throwable throwable) {
        // Success needs a response, a body and a body value that all pass the validator. A thrown
        // error, an empty body or a missing value all give the same "not found" message, and the
        // throwable itself is never shown.
        if (GreenUtility.Validator._object(response) && GreenUtility.Validator._object(response.body())
                && GreenUtility.Validator._object(response.body().getValue()))
            getView()._onQueryBillListSuccess(response.body());
        else
            getView()._onError(getContext().getString(R.string.error_bill_updated_list_not_found));
    }

    private BillListRequest _prepareBillListRequest() {
        String username = UserStorage._username(getContext());
        String userId = UserStorage._userId(getContext());
        String password = UserStorage._userPassword(getContext());

        // All three stored values must pass the string check; if any fails, null is returned and
        // no request is built.
        if (GreenUtility.Validator._string(username) && GreenUtility.Validator._string(userId) && GreenUtility.Validator._string(password))
            return new BillListRequest(userId, username, password, AppConfig.loadConfigBillVisible(getContext()));
        else
            return null;
    }
}
