/*
 * Declares a Retrofit interface of three form-encoded POST calls that all target the same path,
 * service/v4_1/rest.php. They differ only in their declared response type, so the caller's field
 * map must carry whatever tells the requests apart.
 */
package com.prilanor.susapost.networks.service;

import com.prilanor.susapost.features.account.signin.response.sugar.SignInSugarResponse;
import com.prilanor.susapost.features.bill.info.response.sugar.InfoBillSugarResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The bill and login calls are converted into typed response objects, while the update call
 * returns the raw ResponseBody for the caller to read.
 */
public interface SugarService {
    // POST: Bill
    @FormUrlEncoded
    @POST("service/v4_1/rest.php")
    Call<InfoBillSugarResponse> _bill(@FieldMap Map<String, String> body);

    // POST: Login
    @FormUrlEncoded
    @POST("service/v4_1/rest.php")
    Call<SignInSugarResponse> _login(@FieldMap Map<String, String> body);

    // POST: Update
    @FormUrlEncoded
    @POST("service/v4_1/rest.php")
    Call<ResponseBody> _update(@FieldMap Map<String, String> body);
}
