// Stand-in for SimpleLocation: follows the device's position through LocationManager and keeps the latest fix.
package im.delight.android.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

public class SimpleLocation {
    private static final long INTERVAL_MILLIS = 10 * 1000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public interface Listener {
        void onPositionChanged();
    }

    private final LocationManager mLocationManager;
    private Location mPosition;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // No Listener is ever called here: a fix is only stored for the getters, while the
            // library tells its listener through onPositionChanged.
            mPosition = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public SimpleLocation(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public boolean hasLocationEnabled() {
        for (String provider : PROVIDERS) {
            if (mLocationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listens on every enabled provider; until a new fix arrives, the newest last known one is
     * used. The caller holds the location permissions.
     */
    public void beginUpdates() {
        for (String provider : PROVIDERS) {
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, INTERVAL_MILLIS, 0, mLocationListener, Looper.getMainLooper());

                Location lastKnown = mLocationManager.getLastKnownLocation(provider);
                if (lastKnown != null && (mPosition == null || lastKnown.getTime() > mPosition.getTime())) {
                    mPosition = lastKnown;
                }
            }
        }
    }

    public void endUpdates() {
        mLocationManager.removeUpdates(mLocationListener);
    }

    public double getLatitude() {
        return mPosition == null ? 0 : mPosition.getLatitude();
    }

    public double getLongitude() {
        return mPosition == null ? 0 : mPosition.getLongitude();
    }
}
