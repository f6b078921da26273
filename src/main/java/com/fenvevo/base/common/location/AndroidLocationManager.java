/*
 * Tracks the best device location through the platform LocationManager. The constructor seeds
 * mLatestLocation from every provider's last known fix, requestLocationUpdates registers this
 * object on each enabled provider, and onLocationChanged keeps a fix only when isBetterLocation
 * prefers it. Updates stop once callbacks outnumber enabled providers, or when the delayed message
 * from endLocationScanning reaches AndroidLocationManagerHandler, which calls stopLocationUpdates.
 * The AtomicBoolean keeps repeated requests from registering twice.
 */
package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenvevo.base.common.config.ConfigProvider;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class AndroidLocationManager implements LocationManager, LocationListener {
    /**
     * Used both as the requested minimum update interval and as the two-minute window in which
     * isBetterLocation calls a fix much newer or much older.
     */
    public static final long LOCATION_SCAN_INTERVAL = 120000;
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;
    private static final long END_SCANNING_GRACE_PERIOD = 3000;
    public static final int MSG_ID_STOP = 0;
    /**
     * True while this object is registered for updates; set by requestLocationUpdates and cleared
     * by stopLocationUpdates, which may run from the main-looper handler.
     */
    private final AtomicBoolean mLocationScanningEnabled;
    private final AndroidLocationManagerHandler mHandler;
    private int mLocationUpdateCount;
    private android.location.LocationManager mLocationManager;
    private ConfigProvider mConfigProvider;
    private Location mLatestLocation;

    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager, ConfigProvider configProvider) {
        this.mLocationManager = locationManager;
        this.mConfigProvider = configProvider;
        this.mLocationScanningEnabled = new AtomicBoolean();
        fetchBestLastKnownLocation();
        Timber.i(String.format("Starting up with initial location: %s", new Object[]{this.mLatestLocation}));
        this.mHandler = new AndroidLocationManagerHandler(this);
    }

    private Location fetchBestLastKnownLocation() {
        // Scans all providers, enabled or not, and keeps the best non-null last fix; the cached
        // value takes part in the comparison, so an older but better fix survives a rescan.
        Iterator iterator = SystemLocationServicesUtils.getAllProviders(this.mLocationManager).iterator();
        while (true) {
            if (iterator.hasNext()) {
                Location lastKnownPosition = this.mLocationManager.getLastKnownLocation((String) iterator.next());
                if (lastKnownPosition != null && isBetterLocation(lastKnownPosition, this.mLatestLocation)) {
                    this.mLatestLocation = lastKnownPosition;
                }
            } else {
                break;
            }
        }
        return this.mLatestLocation;
    }

    // Prefers much newer fixes, then more accurate ones, then newer fixes from the same provider.
    private static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // The float difference is cut to an int, so 10.7 m against 10.2 m gives 0, which counts as
        // neither more nor less accurate.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean equals = currentBestLocation.getProvider().equals(newLocation.getProvider());
        if (isMoreAccurate) {
            return true;
        }
        if (isNewer && !isLessAccurate) {
            return true;
        }
        // Reached only when the fix is neither much newer nor much older and not more accurate.
        // Example: same provider, 5000 ms newer and 100 m worse gives true; 250 m worse gives
        // false, as does any such fix from another provider.
        if (!isNewer || isSignificantlyLessAccurate || !equals) {
            return false;
        }
        return true;
    }

    @Override
    public void areLocationServicesEnabled(LocationManager.LocationStatusListener listener, Activity activity) {
        if (this.mConfigProvider.isRegisterApp()) {
            listener.onStatus(true, false);
        } else {
            // Enabled means at least one provider is enabled; unlike the other branch, the second
            // argument is true.
            listener.onStatus(!SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).isEmpty(), true);
        }
    }

    @Override
    public void endLocationScanning() {
        // The stop is posted 3000 ms later, so a requestLocationUpdates call within that window
        // removes it and keeps the running registration.
        this.mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
        listener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public Location getLatestLocation() {
        return fetchBestLastKnownLocation();
    }

    @Override
    public boolean hasRecentLocation() {
        Timber.d("hasRecentLocation() called");
        // Only checks that a fix is cached, not how old it is.
        return this.mLatestLocation != null;
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.d(String.format("Location changed! %s", new Object[]{location}));
        if (isBetterLocation(location, this.mLatestLocation)) {
            Timber.d("-- and it's better than the previous one");
            this.mLatestLocation = location;
        }
        this.mLocationUpdateCount++;
        // The provider count is re-read on each callback; with two enabled providers, the third
        // callback stops updates.
        if (this.mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).size()) {
            Timber.i("Stopping location updates, as we have been listening for long enough");
            stopLocationUpdates();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        Timber.i("New provider available: " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void requestLocationUpdates() {
        Timber.d("requestLocationUpdates() called");
        // A pending grace-period stop is cancelled first, so it cannot cut off the scan that is
        // about to start or continue.
        this.mHandler.removeMessages(MSG_ID_STOP);
        // getAndSet makes the check and the claim a single step, so only one caller goes on to
        // register listeners.
        if (this.mLocationScanningEnabled.getAndSet(true)) {
            return;
        }
        if (this.mLocationScanningEnabled.get()) {
            Timber.i("Starting location updates...");
            this.mLocationUpdateCount = 0;
            Iterator iterator = SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).iterator();
            while (iterator.hasNext()) {
                String provider = (String) iterator.next();
                Timber.d(String.format("> provider: %s", new Object[]{provider}));
                this.mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0.0f, this);
            }
            return;
        }
        throw new IllegalStateException("Location scanning was not started");
    }

    @Override
    public void startLocationScanning(boolean alwaysUpdateLocation) {
        Timber.d("startLocationScanning() called with: isMandatory = [" + alwaysUpdateLocation + "]");
        if (alwaysUpdateLocation) {
            requestLocationUpdates();
        } else if (hasRecentLocation()) {
            Timber.i("No need to update location");
        } else {
            requestLocationUpdates();
        }
    }

    public void stopLocationUpdates() {
        Timber.i("Stopping location updates...");
        // Unregisters from all providers at once before clearing the flag, so the next
        // requestLocationUpdates registers afresh.
        this.mLocationManager.removeUpdates(this);
        this.mLocationScanningEnabled.set(false);
    }
}
