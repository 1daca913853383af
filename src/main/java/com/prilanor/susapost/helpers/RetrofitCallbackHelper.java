/*
 * Routes both Retrofit callback outcomes into a single abstract _onResponse, passing a null error
 * on response and a null response on failure.
 */
package com.prilanor.susapost.helpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallbackHelper<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        _onResponse(call, response, null);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        _onResponse(call, null, t);
    }

    public abstract void _onResponse(Call<T> call, Response<T> response, Throwable error);
}
