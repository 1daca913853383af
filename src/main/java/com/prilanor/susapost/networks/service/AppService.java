package com.prilanor.susapost.networks.service;

import com.prilanor.susapost.BuildConfig;
import com.prilanor.susapost.features.account.code.request.CodeRequest;
import com.prilanor.susapost.features.account.code.response.CodeResponse;
import com.prilanor.susapost.features.account.signin.request.SignInRequest;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.features.bill.edit.request.EditBillRequest;
import com.prilanor.susapost.features.bill.info.request.InfoBillRequest;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.input.request.InputBillRequest;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.list.request.BillListRequest;
import com.prilanor.susapost.features.bill.list.response.BillListResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.bill.update.multiple.MultipleUpdateBillRequest;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;
import com.prilanor.susapost.features.tracker.call.request.CallTrackerRequest;
import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Courier server calls. Each JSON action is posted as the body to the same path; the request's
 * "action" field tells the server what to do. The photo goes as a multipart post to the upload
 * path.
 */
public interface AppService {
    // POST: Sign in ("login")
    @POST(BuildConfig.CONFIG_URL)
    Call<SignInResponse> _signIn(@Body SignInRequest request);

    // POST: User code ("get_user_code")
    @POST(BuildConfig.CONFIG_URL)
    Call<CodeResponse> _userCode(@Body CodeRequest request);

    // POST: Updated bill list ("listview")
    @POST(BuildConfig.CONFIG_URL)
    Call<BillListResponse> _queryBillList(@Body BillListRequest request);

    // POST: Bill info ("info")
    @POST(BuildConfig.CONFIG_URL)
    Call<InfoBillResponse> _queryBill(@Body InfoBillRequest request);

    // POST: Saved bill input ("editview")
    @POST(BuildConfig.CONFIG_URL)
    Call<InputBillResponse> _queryBillInput(@Body InputBillRequest request);

    // POST: Update bill ("setdata")
    @POST(BuildConfig.CONFIG_URL)
    Call<ResponseBody> _updateBill(@Body UpdateBillRequest request);

    // POST: Edit bill ("editsm")
    @POST(BuildConfig.CONFIG_URL)
    Call<ResponseBody> _editBill(@Body EditBillRequest request);

    // POST: Update several bills ("send_to_multi")
    @POST(BuildConfig.CONFIG_URL)
    Call<ResponseBody> _multipleUpdateBill(@Body MultipleUpdateBillRequest request);

    // POST: Location tracker ("gps_tracker")
    @POST(BuildConfig.CONFIG_URL)
    Call<ResponseBody> _updateLocationTracker(@Body LocationTrackerRequest request);

    // POST: Call tracker ("log_call")
    @POST(BuildConfig.CONFIG_URL)
    Call<ResponseBody> _updateCallTracker(@Body CallTrackerRequest request);

    // POST: Upload photo; the file goes in the "image" part, its name also as the "name" query.
    @Multipart
    @POST(BuildConfig.CONFIG_URL_UPLOAD)
    Call<UploadPhotoResponse> _uploadPhoto(@Part MultipartBody.Part image, @Query("name") String name);
}
