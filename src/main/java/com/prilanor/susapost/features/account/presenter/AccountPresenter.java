/*
 * Runs the sign-in flow for an IAccount.View in two network steps. _signIn builds a request
 * through a lazily created AccountInteractor and sends it. A reply with a non-empty session and no
 * error starts a user-code request with the same credentials, and that reply's id and code are
 * copied into the sign-in response before the view gets _onSignInSuccess. Failures reach the
 * view's _onError either as a string resource or as the throwable's message. Remembered
 * credentials are stored or cleared right after the first step, so a later failure of the code
 * step does not undo them.
 */
package com.prilanor.susapost.features.account.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.account.code.request.CodeRequest;
import com.prilanor.susapost.features.account.code.response.CodeResponse;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.features.base.presenter.BasePresenter;
import com.prilanor.susapost.features.bill.edit.EditBillData;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class AccountPresenter<V extends IAccount.View> extends BasePresenter<V> implements IAccount.Presenter {
    public AccountPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    /**
     * Drops the interactor; a later getInteractor call creates a fresh one.
     */
    @Override
    public void _onDestroy() {
        super._onDestroy();
        setInteractor(null);
    }

    /**
     * The same hint fills two string positions of EditBillData, the other two strings are empty,
     * and the flag is true.
     */
    @Override
    public EditBillData _createEditTextData(String hint,
                                            int leftIconId,
                                            int rightIconId) {
        return new EditBillData(true, hint, "", hint, leftIconId, rightIconId, "");

    }

    /**
     * Nothing is sent when _inputDataValid rejects the request, and in that case this method
     * reports nothing to the view.
     */
    @Override
    public void _signIn(final boolean remember, @NonNull String username, @NonNull String userPassword) {
        final SignInRequest request = getInteractor()._prepareSignInRequest(username, userPassword);

        if (_inputDataValid(request))
            getInteractor()._signIn(request, new OnGreenBaseResponseListener<Response<SignInResponse>, Throwable>() {
                @Override
                public void _onResponse(Response<SignInResponse> response, Throwable throwable) {
                    _handleSignInResponse(remember, request, response, throwable);
                }
            });
    }

    /**
     * Creates the interactor on first use, and again after _onDestroy has cleared it.
     */
    private AccountInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor))
            setInteractor(new AccountInteractor(getContext()));

        return mInteractor;
    }

    private void setInteractor(AccountInteractor interactor) {
        this.mInteractor = interactor;
    }

    /**
     * success starts false, so an invalid response or a network failure counts as failure for the
     * remember step. When the response is invalid and the throwable is null or has no message, the
     * view receives no error at all.
     */
    private void _handleSignInResponse(boolean remember,
                                       SignInRequest request,
                                       Response<SignInResponse> response,
                                       Throwable throwable) {
        boolean success = false;

        if (_responseDataValid(response)) {
            final SignInResponse signInResponse = response.body();
            // The credentials are copied into the response so that UserStorage._storageUser can
            // persist them from the response alone.
            signInResponse.setUsernameKeeper(request.getUsername());
            signInResponse.setUserPasswordKeeper(request.getUserPassword());

            // Both conditions are needed: a body with session "abc" but _hasError true still shows
            // the mismatch message.
            success = GreenUtility.Validator._string(signInResponse.getSession()) && !signInResponse._hasError();

            if (success)
                _handleSignInResponseSuccess(request, signInResponse);
            else getView()._onError(
                    getContext().getString(R.string.message_username_and_password_do_not_match));

        } else if (GreenUtility.Validator._object(throwable) &&
                GreenUtility.Validator._string(throwable.getMessage()))
            getView()._onError(throwable.getMessage());

        // Runs on every outcome, so a failed attempt clears remembered credentials even when
        // remember was requested.
        _handleSignInResponseRemember(remember, request, success);
    }

    /**
     * The view hears of success only after this second request returns; if _inputDataValid rejects
     * the code request, the view is not notified.
     */
    private void _handleSignInResponseSuccess(SignInRequest request, final SignInResponse signInResponse) {
        final CodeRequest codeRequest = getInteractor()._prepareCodeRequest(
                request.getUsername(), request.getUserPassword());

        if (_inputDataValid(codeRequest))
            getInteractor()._requestCode(codeRequest, new OnGreenBaseResponseListener<Response<CodeResponse>, Throwable>() {
                @Override
                public void _onResponse(Response<CodeResponse> response, Throwable throwable) {
                    _handleCodeResponse(response, signInResponse, throwable);
                }
            });
    }

    /**
     * On success with remember, both the cache and remember keys are written; otherwise only the
     * remember pair is cleared and the cache keys stay as they were.
     */
    private void _handleSignInResponseRemember(boolean remember, SignInRequest request, boolean success) {
        if (success && remember && GreenUtility.Validator._object(request)) {
            UserStorage._storageUserCache(getContext(), request);
            UserStorage._storageUserRemember(getContext(), request);

        } else UserStorage._clearUserRemember(getContext());
    }

    /**
     * getValue is non-null whenever _hasError is false, because CodeResponse's check fails on a
     * missing value.
     */
    private void _handleCodeResponse(Response<CodeResponse> response, SignInResponse signInResponse, Throwable throwable) {
        if (_responseDataValid(response)) {
            CodeResponse codeResponse = response.body();
            if (!codeResponse._hasError()) {
                // This is the only path that reaches _onSignInSuccess, so the response passed to
                // the view always carries the user code and id.
                signInResponse.setUserCodeKeeper(codeResponse.getValue().getUserCode());
                signInResponse.setUserIdKeeper(codeResponse.getValue().getId());

                getView()._onSignInSuccess(signInResponse);
            } else getView()._onError(
                    getContext().getString(R.string.error_data_not_found));

        } else if (GreenUtility.Validator._object(throwable) &&
                GreenUtility.Validator._string(throwable.getMessage()))
            getView()._onError(throwable.getMessage());
    }

    /**
     * Created lazily, cleared in _onDestroy, and read only through getInteractor.
     */
    private AccountInteractor mInteractor;
}
