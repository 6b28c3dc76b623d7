/*
 * Gets a single position fix for a caller that drives it in a fixed order: setCallback, then
 * connectGoogleApi, then startLocationUpdates once onGoogleApiConnected has come.
 * startLocationUpdates tries the newest cached fix of the enabled providers first; otherwise it
 * registers one listener on every enabled provider and arms a timeout. The first outcome, whether
 * a fix, the timeout or a failure, ends the attempt through stopUpdates. mUpdating lets only that
 * first outcome through, and mConnected gates both the connected callback and any new start.
 */
package tr.brirovex.trekinturkey.helper;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the device's position once, through the platform LocationManager (GPS and network
 * providers). connectGoogleApi reports onGoogleApiConnected, startLocationUpdates then reports the
 * first fix (the last known position if the device has one) through onLocationReceived, on the
 * main thread. onError comes instead when location is switched off, the permission is missing or
 * no fix arrives within LOCATION_TIMEOUT.
 */
public class LocationHelper {
    /**
     * Request code of the location-settings check, for onActivityResult. This helper needs no such
     * check: with location switched off it reports onError, so the sign-up goes on without a place.
     */
    public static final int REQUEST_CHECK_SETTINGS = 131;

    /**
     * Milliseconds a start waits for a live fix before onError; 30000 is 30 seconds.
     */
    private static final long LOCATION_TIMEOUT = 30000;
    /**
     * Minimum time between updates asked of each provider, in milliseconds; the request uses a
     * minimum distance of 0 metres.
     */
    private static final long MIN_UPDATE_TIME = 5000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Activity mActivity;
    /**
     * Bound to the main looper, so the connected callback and the timeout run on the main thread,
     * as does the listener, which is registered with the same looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationManager mLocationManager;
    /**
     * Must be set before connectGoogleApi and startLocationUpdates, because every report calls it
     * without a null check.
     */
    private Callback mCallback;
    private boolean mConnected;
    private boolean mUpdating;

    public interface Callback {
        void onLocationReceived(double latitude, double longitude);

        void onGoogleApiConnected();

        void onError();
    }

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    private final Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // A fix or an error that already ended the attempt cleared mUpdating, so a late
            // timeout reports nothing.
            if (mUpdating) {
                stopUpdates();
                reportError();
            }
        }
    };

    public LocationHelper(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Reports onGoogleApiConnected on the main thread once the location service is at hand.
     */
    public void connectGoogleApi() {
        mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        mConnected = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Not reported when disconnectGoogleApi came first.
                if (mConnected) {
                    mCallback.onGoogleApiConnected();
                }
            }
        });
    }

    /**
     * Stops looking for the position; nothing is reported after this.
     */
    public void disconnectGoogleApi() {
        stopUpdates();
        mConnected = false;
    }

    public void startLocationUpdates() {
        // Does nothing before connectGoogleApi, after disconnectGoogleApi, or while an earlier
        // attempt is still waiting.
        if (!mConnected || mUpdating) {
            return;
        }
        try {
            Location lastKnown = null;
            boolean anyEnabled = false;
            for (String provider : PROVIDERS) {
                if (!mLocationManager.isProviderEnabled(provider)) {
                    continue;
                }
                anyEnabled = true;
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the newest cached fix by time: a GPS fix from time 1000 and a network fix
                // from time 2000 leave the network one.
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            }
            // With both providers off, onError is reported at once, during this call.
            if (!anyEnabled) {
                reportError();
                return;
            }
            // Set before deliver, which ignores any fix that arrives while mUpdating is false.
            mUpdating = true;
            if (lastKnown != null) {
                // A cached fix ends the attempt straight away: onLocationReceived runs during this
                // call, and no provider is asked for updates.
                deliver(lastKnown);
                return;
            }
            for (String provider : PROVIDERS) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, MIN_UPDATE_TIME, 0, mLocationListener,
                            Looper.getMainLooper());
                }
            }
            // The timeout starts only after the listeners are registered; stopUpdates cancels it
            // when a fix comes.
            mHandler.postDelayed(mTimeoutTask, LOCATION_TIMEOUT);
        } catch (SecurityException e) {
            stopUpdates();
            reportError();
        }
    }

    /**
     * Only the first fix of a start is reported.
     */
    private void deliver(Location location) {
        if (!mUpdating) {
            return;
        }
        // Stopping before the callback lets the callback call startLocationUpdates again without
        // being ignored.
        stopUpdates();
        mCallback.onLocationReceived(location.getLatitude(), location.getLongitude());
    }

    private void stopUpdates() {
        mUpdating = false;
        mHandler.removeCallbacks(mTimeoutTask);
        // Null when connectGoogleApi was never called.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    private void reportError() {
        mCallback.onError();
    }
}
