/*
 * Builds sign-in and user-code requests and sends them through the Retrofit service returned by
 * AppRouter, handing each result to the caller's listener. The prepare methods return null unless
 * both strings pass GreenUtility's string check, and the presenter validates that result before
 * calling the matching send method. Both send methods enqueue the call asynchronously and pass the
 * response and throwable together through RetrofitCallbackHelper's single _onResponse, leaving all
 * interpretation to the listener.
 */
package com.prilanor.susapost.features.account.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.features.account.code.request.CodeRequest;
import com.prilanor.susapost.features.account.code.response.CodeResponse;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class AccountInteractor extends GreenInteractor implements IAccount.Interactor {
    public AccountInteractor(Context context) {
        super(context);
    }

    @Override
    public SignInRequest _prepareSignInRequest(@NonNull String username, @NonNull String userPassword) {
        return GreenUtility.Validator._string(username) &&
                GreenUtility.Validator._string(userPassword) ?
                new SignInRequest(username, userPassword) :
                null;
    }

    /**
     * The request is not checked here; callers pass what _prepareSignInRequest returned after
     * validating it.
     */
    @Override
    public void _signIn(@NonNull SignInRequest request,
                        @NonNull final OnGreenBaseResponseListener<Response<SignInResponse>, Throwable> onResponseListener) {
        AppRouter
                ._appService()
                ._signIn(request)
                .enqueue(new RetrofitCallbackHelper<SignInResponse>() {
                    @Override
                    public void _onResponse(Call<SignInResponse> call, Response<SignInResponse> response, Throwable t) {
                        onResponseListener._onResponse(response, t);
                    }
                });
    }

    /**
     * Uses the same rule as sign-in because the presenter requests the code with the credentials
     * that just signed in.
     */
    @Override
    public CodeRequest _prepareCodeRequest(@NonNull String username, @NonNull String userPassword) {
        return GreenUtility.Validator._string(username) &&
                GreenUtility.Validator._string(userPassword) ?
                new CodeRequest(username, userPassword) :
                null;
    }

    /**
     * Result handling is left entirely to the listener, which the presenter uses to finish the
     * sign-in.
     */
    @Override
    public void _requestCode(@NonNull CodeRequest request,
                             @NonNull final OnGreenBaseResponseListener<Response<CodeResponse>, Throwable> onResponseListener) {
        AppRouter
                ._appService()
                ._userCode(request)
                .enqueue(new RetrofitCallbackHelper<CodeResponse>() {
                    @Override
                    public void _onResponse(Call<CodeResponse> call, Response<CodeResponse> response, Throwable t) {
                        onResponseListener._onResponse(response, t);
                    }
                });
    }
}
