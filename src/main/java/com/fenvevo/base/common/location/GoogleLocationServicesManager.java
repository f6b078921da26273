/*
 * Supplies device location through the fused provider of Google Play services.
 * requestLocationUpdates registers mLocationCallback, which caches the first non-null result in
 * mLatestLocation and removes itself, so each request delivers one fix, while mIsUpdating guards
 * against registering or removing twice. areLocationServicesEnabled checks location settings
 * through SettingsClient and, on a resolvable failure with an activity, launches the system
 * resolution dialog. getLastKnownLocation asks for a current fix on each call, while
 * getLatestLocation returns the cache and refreshes it asynchronously when it is empty.
 */
package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.common.internal.Preconditions;

import timber.log.Timber;

@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {
    /**
     * Requested update interval in milliseconds, which is two minutes.
     */
    private static final long LOCATION_SCAN_INTERVAL = 120000;
    private Location mLatestLocation;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private android.location.LocationManager mSystemLocationManager;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationServicesHealthTracker mLocationServicesHealthTracker;
    private boolean mHasTriedResolvingLocationServicesFailure;
    /**
     * True from requestLocationUpdates until stopLocationUpdates runs, whether that is from the
     * callback or from endLocationScanning.
     */
    private boolean mIsUpdating;

    @Inject
    public GoogleLocationServicesManager(SettingsClient settingsClient, FusedLocationProviderClient fusedLocationProviderClient, android.location.LocationManager systemLocationManager, LocationServicesHealthTracker healthTracker) {
        this.mSettingsClient = settingsClient;
        this.mFusedLocationProviderClient = fusedLocationProviderClient;
        this.mSystemLocationManager = systemLocationManager;
        this.mLocationServicesHealthTracker = healthTracker;
        // The callback is built once here so that the same instance goes to both the request and
        // the remove calls; removal only matches the registered instance.
        setLocationCallback();
    }

    public static void reportLocationFailure(LocationManager.LocationAvailableListener listener, Exception onFailureException) {
        // Public entry point used by the failure listener in getLastKnownLocation; only the
        // exception message, which may be null, reaches the listener.
        notifyLocationFailure(listener, onFailureException);
    }

    private void setLocationCallback() {
        this.mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // A non-null result is taken as enough: its last location is cached and updates
                // are removed, so later results are not awaited.
                if (result != null) {
                    GoogleLocationServicesManager.this.mLatestLocation = result.getLastLocation();
                    Timber.d("onLocationResult() = " + GoogleLocationServicesManager.this.mLatestLocation);
                    GoogleLocationServicesManager.this.stopLocationUpdates();
                }
            }
        };
    }

    private static void notifyLocationFailure(LocationManager.LocationAvailableListener listener, Exception exception) {
        listener.onLocationFailure(exception.getMessage());
    }

    private LocationRequest buildRequest() {
        // Every request built here uses the same priority and the two-minute interval.
        LocationRequest request = new LocationRequest();
        request.setPriority(104);
        request.setInterval(LOCATION_SCAN_INTERVAL);
        return request;
    }

    private void stopLocationUpdates() {
        // The guard limits removeLocationUpdates to one call per registration; calling stop while
        // idle does nothing.
        if (this.mIsUpdating) {
            Timber.d("stopLocationUpdates()");
            this.mFusedLocationProviderClient.removeLocationUpdates(this.mLocationCallback);
            this.mIsUpdating = false;
        }
    }

    @Override
    public void areLocationServicesEnabled(final LocationManager.LocationStatusListener listener, final Activity activity) {
        Timber.i("Checking if Google location services are enabled");
        // The tracker is told that a check has started before the settings task is created.
        this.mLocationServicesHealthTracker.reportCheckingLocationServices();
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = buildRequest();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
        SettingsClient settingsClient = this.mSettingsClient;
        // Fails here with NullPointerException, before any listener call, if no SettingsClient was
        // injected.
        Objects.requireNonNull(settingsClient);
        // Both listeners run on TaskExecutors.MAIN_THREAD. Every success or failure path calls
        // listener.onStatus exactly once.
        Task<LocationSettingsResponse> locationSettingsTask = settingsClient.checkLocationSettings(settingsRequest);
        Timber.i("Preparing location settings task");
        locationSettingsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                Timber.i("Google location settings returned successfully");
                LocationSettingsStates states = response.getLocationSettingsStates();
                // Enabled when either GPS or network location is usable according to the reported
                // states; the second argument is false on this path.
                listener.onStatus(states.isGpsUsable() || states.isNetworkLocationUsable(), false);
            }
        });
        locationSettingsTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Timber.d("onFailure() " + exception.getMessage());
                // Only a resolvable exception, with an activity to launch from, can show the
                // system dialog; everything else takes the custom-dialog path below.
                if (activity != null && (exception instanceof ResolvableApiException)) {
                    try {
                        try {
                            Timber.d("show dialog");
                            GoogleLocationServicesManager.this.mHasTriedResolvingLocationServicesFailure = true;
                            Status status = ((ApiException) exception).getStatus();
                            // If the status has no resolution, nothing is launched, but the
                            // listener still gets (false, false) below.
                            if (status.hasResolution()) {
                                PendingIntent resolution = status.getResolution();
                                Preconditions.checkNotNull(resolution);
                                // Request code 10 matches
                                // AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE; the
                                // dialog's outcome arrives in the activity's onActivityResult, not
                                // in this listener.
                                activity.startIntentSenderForResult(resolution.getIntentSender(), 10, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            Timber.w("Could not show dialog " + e.getMessage());
                            listener.onStatus(false, true);
                            return;
                        }
                    } catch (Throwable th) {
                        listener.onStatus(false, false);
                        // The status is reported before the unexpected error is rethrown.
                        throw th;
                    }
                    listener.onStatus(false, false);
                    return;
                }
                Timber.d("Show custom dialog");
                listener.onStatus(false, true);
            }
        });
    }

    @Override
    public void endLocationScanning() {
        Timber.d("endLocationScanning()");
        stopLocationUpdates();
    }

    @Override
    public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
        FusedLocationProviderClient fusedLocationProviderClient = this.mFusedLocationProviderClient;
        // This token never reports cancellation, and a listener handed to onCanceledRequested is
        // not registered; a fresh, unused token is returned instead, so the request runs until the
        // task itself ends.
        CancellationToken cancellationToken = new CancellationToken() {
            @Override
            public boolean isCancellationRequested() {
                return false;
            }

            @Override
            public CancellationToken onCanceledRequested(OnTokenCanceledListener canceledListener) {
                return new CancellationTokenSource().getToken();
            }
        };
        Objects.requireNonNull(fusedLocationProviderClient);
        // One-off request for priority 100 that waits for an accurate fix, expires after
        // 30000 ms and accepts a fix up to 10000 ms old.
        Task<Location> locationTask = fusedLocationProviderClient.getCurrentLocation(100, cancellationToken);
        // Rejects a null listener before any listener is attached to the task.
        Objects.requireNonNull(listener);
        // Success and failure both go to the same listener.
        locationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener::onLocationSuccess);
        locationTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> reportLocationFailure(listener, e));
    }

    @Override
    public Location getLatestLocation() {
        Timber.d("getLatestLocation() called with mLatestLocation = " + this.mLatestLocation);
        // Example: the first call with an empty cache returns null; if the availability and
        // last-location tasks then succeed, a later call returns the cached fix without starting
        // another refresh.
        return this.mLatestLocation == null ? updateLatestLocation() : this.mLatestLocation;
    }

    public LocationCallback getLocationCallback() {
        // Exposes the same callback instance that requestLocationUpdates registers and
        // stopLocationUpdates removes.
        return this.mLocationCallback;
    }

    @Override
    public boolean hasRecentLocation() {
        Timber.d("hasRecentLocation() called");
        // Age is not checked, so any cached fix counts; the update callback and
        // updateLatestLocation are the only code that sets it.
        return this.mLatestLocation != null;
    }

    @Override
    public void requestLocationUpdates() {
        // Repeat calls while updating return early, so the single callback is never registered
        // twice.
        if (this.mIsUpdating) {
            Timber.d("Already receiving location updates");
            return;
        }
        Timber.d("requestLocationUpdates()");
        this.mIsUpdating = true;
        LocationRequest request = buildRequest();
        // Updates flow to mLocationCallback, which clears mIsUpdating after the first result.
        this.mFusedLocationProviderClient.requestLocationUpdates(request, this.mLocationCallback, null);
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        Timber.d("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
        // A mandatory scan always requests updates; otherwise updates are requested only when
        // nothing is cached.
        if (isMandatory) {
            requestLocationUpdates();
        } else if (hasRecentLocation()) {
            Timber.i("No need to update location");
        } else {
            requestLocationUpdates();
        }
    }

    /**
     * Does not wait on the tasks. mLatestLocation is filled in later, when the availability task
     * succeeds with a status below 1000, a last location is known and nothing is cached by then.
     * The cached value, possibly null, is returned.
     */
    private Location updateLatestLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = this.mFusedLocationProviderClient;
        Objects.requireNonNull(fusedLocationProviderClient);
        Task<LocationAvailability> locationAvailabilityTask = fusedLocationProviderClient.getLocationAvailability();
        locationAvailabilityTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, availability -> {
            // Nothing is fetched unless the fused provider reports location as available.
            if (availability != null && availability.isLocationAvailable()) {
                FusedLocationProviderClient fusedLocationProviderClient2 = this.mFusedLocationProviderClient;
                Objects.requireNonNull(fusedLocationProviderClient2);
                fusedLocationProviderClient2.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, location -> {
                    // A fix cached in the meantime by the update callback is not overwritten.
                    if (location != null && this.mLatestLocation == null) {
                        this.mLatestLocation = location;
                    }
                });
            }
        });
        return this.mLatestLocation;
    }
}
