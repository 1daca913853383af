/*
 * Runs location tracking for a view. It gets location permission, starts position updates, and
 * repeats a check on a Handler timer that hands the latest position to the view. It also uploads a
 * position using the cached credentials. mUpdateLocationRunning is the shared switch:
 * _beginUpdateLocation sets it after updates start, _endUpdateLocation and _onDestroy clear it,
 * and _requestUpdateLocation forwards nothing while it is false. The interactor and handler are
 * created lazily and reused, so updates started on one location object are ended on the same one.
 */
package com.prilanor.susapost.features.tracker.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.base.fragment.dialog.alert.BaseAlertDialogFragment;
import com.prilanor.susapost.features.base.presenter.BasePresenter;
import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;
import com.prilanor.susapost.helpers.DexterHelper;

import im.delight.android.location.SimpleLocation;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class LocationTrackerPresenter<V extends ILocationTracker.View> extends BasePresenter<V> implements ILocationTracker.Presenter, SimpleLocation.Listener {
    private LocationTrackerInteractor mInteractor;

    private Handler mHandler;

    /**
     * True only between a successful start of updates and the next end or destroy.
     */
    private boolean mUpdateLocationRunning;

    public LocationTrackerPresenter(Context baseContext, @NonNull V view) {
        super(baseContext, view);
    }

    @Override
    public void onPositionChanged() {
        // Both coordinates are read from the interactor's single cached location object.
        getView()._onLocationChanged(getInteractor()._location().getLatitude(), getInteractor()._location().getLongitude());
    }

    @Override
    public void _beginUpdateLocation(@NonNull final Activity activity, @NonNull final FragmentManager fragmentManager) {
        List<String> permissions = Arrays.asList(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        );

        // Dexter asks for both permissions together, and the listener picks the next step from the
        // combined report.
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Permission alone is not enough. With location services off, settings
                            // are opened instead and the running flag stays false, so the caller
                            // must start tracking again afterwards.
                            if (getInteractor()._location().hasLocationEnabled()) {
                                getInteractor()._location().beginUpdates();
                                setUpdateLocationRunning(true);
                                // Pushes a position to the view at once rather than waiting for
                                // the first timer tick.
                                _requestUpdateLocation();
                            } else {
                                SimpleLocation.openSettings(activity);
                            }
                        } else {
                            // On any denial, a notification dialog is shown after 500 ms; if the
                            // user answers with the ok string, the whole process exits through
                            // System.exit(0).
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final Context context = activity.getBaseContext();
                                    BaseAlertDialogFragment alertDialogFragment = BaseAlertDialogFragment._alertNotification(context, "Ứng dụng sẽ tắt nếu không có quyền truy cập GPS. Vui lòng cho phép truy cập GPS trong phần Cài đặt");
                                    alertDialogFragment.setOnResponseListener(new OnGreenBaseResponseListener<String, Boolean>() {
                                        @Override
                                        public void _onResponse(String response, Boolean result) {
                                            if (GreenUtility.Validator._string(response, context.getString(R.string.ok))) {
                                                System.exit(0);
                                            }
                                        }
                                    });
                                    alertDialogFragment._show(fragmentManager);
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request simply continues without showing a rationale of its own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void _endUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager) {
        // Stopping happens only after the permission check is granted; if it is denied, the timer,
        // the updates and the flag are left as they are.
        getInteractor()._askPermission(activity, fragmentManager, new DexterHelper.Callback() {
            @Override
            public void _onPermissionCallback(boolean granted) {
                if (granted) {
                    getHandler().removeCallbacksAndMessages(null);
                    getInteractor()._location().endUpdates();
                    setUpdateLocationRunning(false);
                }
            }
        });
    }

    @Override
    public void _onDestroy() {
        super._onDestroy();

        // Tracking ends with the presenter, as when it is switched off.
        getHandler().removeCallbacksAndMessages(null);
        getInteractor()._location().endUpdates();
        setUpdateLocationRunning(false);

        // Cleared last because the lines above use getInteractor. If it were cleared first, they
        // would create a new interactor and end updates on a fresh location object instead of the
        // running one.
        setInteractor(null);
    }

    @Override
    public void _repeatUpdateLocation(final long delayTime) {
        // A new start replaces the running loop, so each resume does not add another one.
        getHandler().removeCallbacksAndMessages(null);
        // The runnable reposts itself after each run. With delayTime 30000, requests happen at 30
        // s, 60 s, 90 s and so on until the handler is cleared.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                _requestUpdateLocation();
                getHandler().postDelayed(this, delayTime);
            }
        }, delayTime);
    }

    @Override
    public void _requestUpdateLocation() {
        if (isUpdateLocationRunning()) {
            SimpleLocation simpleLocation = getInteractor()._location();

            // A reading with either coordinate exactly 0 is not forwarded; for example, latitude
            // 10.5 with longitude 0 is skipped.
            if (simpleLocation.getLatitude() != 0 && simpleLocation.getLongitude() != 0) {
                getView()._onLocationChanged(simpleLocation.getLatitude(), simpleLocation.getLongitude());
            }
        }
    }

    @Override
    public void _updateLocationTracker(double latitude, double longitude) {
        // A null request means the cached username or password is missing, which is reported as
        // data not found.
        final LocationTrackerRequest request = _prepareLocationTrackerRequest(latitude, longitude);

        if (GreenUtility.Validator._object(request)) {
            getInteractor()._updateLocationTracker(request, new OnGreenBaseResponseListener<ResponseBody, Throwable>() {
                @Override
                public void _onResponse(ResponseBody responseBody, Throwable throwable) {
                    _handleUpdateLocationTrackerResponse(request, responseBody, throwable);
                }
            });
        } else {
            getView()._onError(getContext().getString(R.string.error_data_not_found));
        }
    }

    private void _handleUpdateLocationTrackerResponse(LocationTrackerRequest request, ResponseBody responseBody, Throwable throwable) {
        // Success needs a response body; otherwise the error text uses the throwable's message and
        // falls back to the generic string.
        if (GreenUtility.Validator._object(request) && GreenUtility.Validator._object(responseBody)) {
            getView()._onLocationUpdated(request);
        } else {
            if (GreenUtility.Validator._object(throwable) && GreenUtility.Validator._string(throwable.getMessage())) {
                getView()._onError(throwable.getMessage());
            } else {
                getView()._onError(getContext().getString(R.string.error_data_not_found));
            }
        }
    }

    public boolean isUpdateLocationRunning() {
        return mUpdateLocationRunning;
    }

    public void setUpdateLocationRunning(boolean updateLocationRunning) {
        mUpdateLocationRunning = updateLocationRunning;
    }

    /**
     * Created on first use, so it binds to the looper of the thread that first needs it; every
     * post and removal must reach this same instance.
     */
    private Handler getHandler() {
        if (!GreenUtility.Validator._object(mHandler)) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    private void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Created on first use from the presenter context; after _onDestroy sets it to null, a later
     * call builds a new one.
     */
    private LocationTrackerInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new LocationTrackerInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(LocationTrackerInteractor interactor) {
        mInteractor = interactor;
    }

    @Nullable
    private LocationTrackerRequest _prepareLocationTrackerRequest(double latitude, double longitude) {
        String username = UserStorage._cacheUsername(getContext());
        String password = UserStorage._cacheUserPassword(getContext());
        LocationTrackerRequest request = null;

        if (GreenUtility.Validator._string(username) && GreenUtility.Validator._string(password)) {
            // Coordinates are sent as decimal text, so latitude 10.5 becomes "10.5". The user id
            // and user code are added only when they are cached.
            request = new LocationTrackerRequest(String.valueOf(latitude), String.valueOf(longitude), username, password);

            String userId = UserStorage._userId(getContext());
            if (GreenUtility.Validator._string(userId)) {
                request.setSessionid(userId);
            }

            String userCode = UserStorage._userCode(getContext());
            if (GreenUtility.Validator._string(userCode)) {
                request.setUserCode(userCode);
            }
        }

        return request;
    }
}
