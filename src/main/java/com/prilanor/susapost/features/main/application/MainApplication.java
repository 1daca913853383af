/*
 * The Application object owns a single location-tracker presenter and acts as its view. Activities
 * start and stop location updates through it. Each new fix goes to the presenter, and each
 * confirmed update is cached and announced with a toast. The presenter is created on first use and
 * destroyed in onTerminate.
 */
package com.prilanor.susapost.features.main.application;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.github.tamir7.contacts.Contacts;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.tracker.location.ILocationTracker;
import com.prilanor.susapost.features.tracker.location.LocationTrackerPresenter;
import com.prilanor.susapost.features.tracker.location.request.LocationTrackerRequest;
import com.prilanor.susapost.helpers.DateHelper;
import com.prilanor.susapost.utilities.AppConfig;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MainApplication extends Application implements ILocationTracker.View {
    private LocationTrackerPresenter<MainApplication> mLocationPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets up the contacts library once per process, before any activity can use it.
        Contacts.initialize(getBaseContext());
    }

    @Override
    public void onTerminate() {
        // The getter creates a presenter if none exists, so this call always has one to destroy.
        // Clearing the field afterwards lets a later call start from a fresh instance.
        getLocationPresenter()._onDestroy();
        setLocationPresenter(null);

        super.onTerminate();
    }

    @Override
    public boolean _checkUpdateLocationRunning() {
        return getLocationPresenter().isUpdateLocationRunning();
    }

    @Override
    public void _onError(String message) {

    }

    @Override
    public void _onLocationChanged(double lat, double lng) {
        // Each fix the tracker reports is passed on to the presenter, which sends the location
        // update.
        getLocationPresenter()._updateLocationTracker(lat, lng);
    }

    @Override
    public void _onLocationUpdated(LocationTrackerRequest request) {
        // Stores the new location before the toast reads it back from the cache, so the message
        // shows this update and not the previous one, in the device's time zone.
        UserStorage._storageUserCacheLocation(getBaseContext(), request);
        GreenUtility.Notifier._shortToast(getBaseContext(), getBaseContext().getString(R.string.message_last_update,
                DateHelper._stringForDisplay(DateHelper._dateFromServer(UserStorage._cacheUserLocation(getBaseContext())))));
    }

    @Override
    public void _startUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager) {
        getLocationPresenter()._beginUpdateLocation(activity, fragmentManager);
        // The configured GPS interval is treated as minutes and converted to milliseconds; for
        // example, 5 gives 5 * 60 * 1000 = 300000 ms between repeated updates.
        getLocationPresenter()._repeatUpdateLocation(AppConfig.loadConfigGPSTime(getApplicationContext()) * 60 *1000);
    }

    @Override
    public void _stopUpdateLocation(@NonNull Activity activity, @NonNull FragmentManager fragmentManager) {
        getLocationPresenter()._endUpdateLocation(activity, fragmentManager);
    }

    private LocationTrackerPresenter<MainApplication> getLocationPresenter() {
        // Creates the presenter lazily, with this application as its view, whenever the validator
        // rejects the current field.
        if (! GreenUtility.Validator._object(mLocationPresenter))
            mLocationPresenter = new LocationTrackerPresenter<>(getBaseContext(), this);

        return mLocationPresenter;
    }

    private void setLocationPresenter(LocationTrackerPresenter<MainApplication> presenter) {
        mLocationPresenter = presenter;
    }
}
