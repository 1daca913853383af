package com.prilanor.susapost.features.account.presenter;

import android.support.annotation.NonNull;

import com.prilanor.susapost.features.account.code.request.CodeRequest;
import com.prilanor.susapost.features.account.code.response.CodeResponse;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.features.bill.edit.EditBillData;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

/**
 * Contract for signing in: the View shows the result, the Presenter signs in and then asks for the
 * user code, and the Interactor builds and sends the requests.
 */
public interface IAccount {

    interface View extends IGreenPresenter.View {
        /**
         * Called once both the sign-in and the user code replies succeeded.
         */
        void _onSignInSuccess(SignInResponse response);
    }

    interface Presenter extends IGreenPresenter.Presenter {
        EditBillData _createEditTextData(String hint, int leftIconId, int rightIconId);

        void _signIn(boolean remember, @NonNull String username, @NonNull String userPassword);
    }

    interface Interactor extends IGreenPresenter.Interactor {
        /**
         * Returns null when the username or the password is empty.
         */
        SignInRequest _prepareSignInRequest(@NonNull String username, @NonNull String userPassword);

        void _signIn(@NonNull SignInRequest request, @NonNull OnGreenBaseResponseListener<Response<SignInResponse>, Throwable> onResponseListener);

        /**
         * Returns null when the username or the password is empty.
         */
        CodeRequest _prepareCodeRequest(@NonNull String username, @NonNull String userPassword);

        void _requestCode(@NonNull CodeRequest request, @NonNull OnGreenBaseResponseListener<Response<CodeResponse>, Throwable> onResponseListener);
    }
}
