/*
 * Declares the three roles of location tracking and how they split the work. The View receives
 * positions through _onLocationChanged and confirmed uploads through _onLocationUpdated, and
 * exposes start, stop and is-running hooks. The Presenter turns permission results into running
 * updates, repeats position checks on a timer and uploads a position. The Interactor holds the
 * permission prompt, the location source and the network call, and reports results through
 * callbacks rather than return values.
 */
package com.prilanor.susapost.features.tracker.location;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;
import com.prilanor.susapost.helpers.DexterHelper;

import im.delight.android.location.SimpleLocation;

import okhttp3.ResponseBody;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

public interface ILocationTracker {
    interface View extends IGreenPresenter.View {
        boolean _checkUpdateLocationRunning();

        void _onLocationChanged(double latitude, double longitude);

        void _onLocationUpdated(LocationTrackerRequest request);

        void _startUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager);

        void _stopUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager);
    }

    interface Presenter extends IGreenPresenter.Presenter {
        void _beginUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager);

        void _endUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager);

        void _repeatUpdateLocation(long delayTime);

        void _requestUpdateLocation();

        void _updateLocationTracker(double latitude, double longitude);
    }

    interface Interactor extends IGreenPresenter.Interactor {
        void _askPermission(@NonNull Activity activity, @NonNull FragmentManager fragmentManager, @NonNull DexterHelper.Callback callback);

        SimpleLocation _location();

        void _updateLocationTracker(@NonNull LocationTrackerRequest request, @NonNull OnGreenBaseResponseListener<ResponseBody, Throwable> callback);
    }
}
