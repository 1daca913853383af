/*
 * Carries out the device and network work for the location presenter. It asks for coarse and fine
 * location permission through DexterHelper, holds one SimpleLocation, and sends a
 * LocationTrackerRequest through the app service. The network call is asynchronous, so its body
 * and any error come back later through the given listener.
 */
package com.prilanor.susapost.features.tracker.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;
import com.prilanor.susapost.helpers.DexterHelper;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;

import im.delight.android.location.SimpleLocation;

import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class LocationTrackerInteractor extends GreenInteractor implements ILocationTracker.Interactor {
    /**
     * Created on first use by getSimpleLocation and then kept, so starting and ending updates act
     * on the same location object.
     */
    private SimpleLocation mSimpleLocation;

    public LocationTrackerInteractor(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void _askPermission(@NonNull Activity activity, @NonNull FragmentManager fragmentManager, @NonNull DexterHelper.Callback callback) {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        DexterHelper._askPermissions(activity, fragmentManager, Arrays.asList(permissions), callback);
    }

    @Override
    public SimpleLocation _location() {
        return getSimpleLocation();
    }

    @Override
    public void _updateLocationTracker(@NonNull LocationTrackerRequest request, @NonNull final OnGreenBaseResponseListener<ResponseBody, Throwable> callback) {
        // The call is queued and this method returns at once. The listener receives
        // response.body() together with the throwable from RetrofitCallbackHelper, and the
        // presenter decides whether the call succeeded.
        AppRouter._appService()._updateLocationTracker(request)
                .enqueue(new RetrofitCallbackHelper<ResponseBody>() {
                    @Override
                    public void _onResponse(Call<ResponseBody> call, Response<ResponseBody> response, Throwable throwable) {
                        callback._onResponse(response.body(), throwable);
                    }
                });
    }

    private SimpleLocation getSimpleLocation() {
        if (!GreenUtility.Validator._object(mSimpleLocation)) {
            mSimpleLocation = new SimpleLocation(getContext());
        }
        return mSimpleLocation;
    }
}
