package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;
import android.os.SystemClock;

import androidx.lifecycle.LocationSettingsCall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import support.CanceledTaskFactory;

import fused.FusedLocationProviderClient;
import fused.LocationCallback;
import fused.LocationFeatures;
import fused.LocationSettingsRequestParams;
import fused.LocationSettingsResponse;
import fused.LocationSettingsResult;
import fused.LocationSettingsStates;
import fused.SettingsClient;
import fused.TaskCompletionForwarder;

import helpers.CollectionHelpersKt;

import tasks.CancellationToken;
import tasks.CompletedTask;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.OnTokenCanceledListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import features.Feature;

import api.ApiException;
import api.ResolvableApiException;

import internal.Executor2;
import internal.TaskApiCall;

import common.Preconditions;

import util.FileStore;

import callbacks.LocationAvailableCallback;

import request.LocationRequestInternal;

import calls.LastLocationCall;

import remote.LocationCallRunner;

/**
 * Location manager backed by the fused location client. The MissingPermission lint is suppressed,
 * so callers must hold location permission before using it.
 */
@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {
    /**
     * Two minutes in ms, used as the repeating update interval. A sixth of it, 20000 ms, becomes
     * the fastest interval.
     */
    private static final long LOCATION_SCAN_INTERVAL = 120000;
    private Location mLatestLocation;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private android.location.LocationManager mSystemLocationManager;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationServicesHealthTracker mLocationServicesHealthTracker;
    /**
     * Set just before the resolution dialog is launched in areLocationServicesEnabled.
     */
    private boolean mHasTriedResolvingLocationServicesFailure;
    private boolean mIsUpdating;

    @Inject
    public GoogleLocationServicesManager(SettingsClient settingsClient, FusedLocationProviderClient fusedLocationProviderClient, android.location.LocationManager systemLocationManager, LocationServicesHealthTracker healthTracker) {
        this.mSettingsClient = settingsClient;
        this.mFusedLocationProviderClient = fusedLocationProviderClient;
        this.mSystemLocationManager = systemLocationManager;
        this.mLocationServicesHealthTracker = healthTracker;
        setLocationCallback();
    }

    public static void reportLocationFailure(LocationManager.LocationAvailableListener listener, Exception onFailureException) {
        notifyLocationFailure(listener, onFailureException);
    }

    private void setLocationCallback() {
        // One-shot callback: the first non-null result replaces mLatestLocation and removes the
        // callback, so updates do not keep running.
        this.mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result != null) {
                    GoogleLocationServicesManager.this.mLatestLocation = result.getLastLocation();
                    FileStore.logDebug("onLocationResult() = " + GoogleLocationServicesManager.this.mLatestLocation);
                    GoogleLocationServicesManager.this.stopLocationUpdates();
                }
            }
        };
    }

    private static void notifyLocationFailure(LocationManager.LocationAvailableListener listener, Exception exception) {
        listener.onLocationFailure(exception.getMessage());
    }

    private LocationRequest buildRequest() {
        LocationRequest request = new LocationRequest();
        request.setPriority(104);
        // The interval is validated before the field is written directly.
        LocationRequest.checkInterval(LOCATION_SCAN_INTERVAL);
        request.interval = LOCATION_SCAN_INTERVAL;
        // The fastest interval is derived only if none was set explicitly: 120000 / 6 = 20000 ms.
        if (!request.explicitFastestInterval) {
            request.fastestInterval = (long) (((double) LOCATION_SCAN_INTERVAL) / 6.0d);
        }
        return request;
    }

    private void stopLocationUpdates() {
        // The guard ensures removal happens once per request. mIsUpdating also stops
        // requestLocationUpdates from registering twice.
        if (this.mIsUpdating) {
            FileStore.logDebug("stopLocationUpdates()");
            this.mFusedLocationProviderClient.removeLocationUpdates(this.mLocationCallback);
            this.mIsUpdating = false;
        }
    }

    @Override
    public void areLocationServicesEnabled(final LocationManager.LocationStatusListener listener, final Activity activity) {
        FileStore.logInfo("Checking if Google location services are enabled");
        this.mLocationServicesHealthTracker.reportCheckingLocationServices();
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = buildRequest();
        // buildRequest never returns null, so the list always holds exactly one request.
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequestParams settingsRequest = new LocationSettingsRequestParams(locationRequests, false, false, null);
        SettingsClient settingsClient = this.mSettingsClient;
        Objects.requireNonNull(settingsClient);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.execute = new LocationSettingsCall(settingsRequest);
        builder.methodKey = 2426;
        // Both listeners run on TaskExecutors.DEFAULT. Every success or failure path calls
        // listener.onStatus exactly once.
        Task<LocationSettingsResponse> locationSettingsTask = settingsClient.doCall(0, builder.build());
        FileStore.logInfo("Preparing location settings task");
        ((TaskImpl) locationSettingsTask).addOnSuccessListener(TaskExecutors.DEFAULT, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                FileStore.logInfo("Google location settings returned successfully");
                LocationSettingsStates states = ((LocationSettingsResult) response.result).locationSettingsStates;
                // Enabled if either GPS or network location is usable. The second flag is false
                // because the settings check succeeded.
                listener.onStatus(states.gpsUsable || states.networkLocationUsable, false);
            }
        });
        ((TaskImpl) locationSettingsTask).addOnFailureListener(TaskExecutors.DEFAULT, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                FileStore.logDebug("onFailure() " + exception.getMessage());
                // The system dialog is shown only for a resolvable error with an activity to host
                // it. Every other failure reports true as the second flag, which is the custom
                // dialog path.
                if (activity != null && (exception instanceof ResolvableApiException)) {
                    try {
                        try {
                            FileStore.logDebug("show dialog");
                            GoogleLocationServicesManager.this.mHasTriedResolvingLocationServicesFailure = true;
                            Status status = ((ApiException) exception).status;
                            if (status.hasResolution()) {
                                PendingIntent resolution = status.resolution;
                                Preconditions.checkNotNull(resolution);
                                // Request code 10 matches
                                // AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE. The
                                // result goes to the activity's onActivityResult, not to this
                                // listener.
                                activity.startIntentSenderForResult(resolution.getIntentSender(), 10, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            FileStore.logWarning("Could not show dialog " + e.getMessage());
                            listener.onStatus(false, true);
                            return;
                        }
                    } catch (Throwable th) {
                        listener.onStatus(false, false);
                        throw th;
                    }
                    // After the dialog is launched, or when the status had no resolution, services
                    // count as disabled with false as the second flag.
                    listener.onStatus(false, false);
                    return;
                }
                FileStore.logDebug("Show custom dialog");
                listener.onStatus(false, true);
            }
        });
    }

    @Override
    public void endLocationScanning() {
        FileStore.logDebug("endLocationScanning()");
        stopLocationUpdates();
    }

    @Override
    public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
        FusedLocationProviderClient fusedLocationProviderClient = this.mFusedLocationProviderClient;
        // This token never reports cancellation. Registering a cancel listener returns a completed
        // task and does not keep the listener.
        CancellationToken cancellationToken = new CancellationToken() {
            @Override
            public boolean isCancellationRequested() {
                return false;
            }

            @Override
            public CancellationToken onCanceledRequested(OnTokenCanceledListener canceledListener) {
                CanceledTaskFactory factory = new CanceledTaskFactory(5);
                return (CompletedTask) factory.result;
            }
        };
        Objects.requireNonNull(fusedLocationProviderClient);
        LocationRequest locationRequest = new LocationRequest();
        // One-off request that waits for an accurate fix. Both intervals are zero because only one
        // result is wanted.
        locationRequest.waitForAccurateLocation = true;
        locationRequest.setPriority(100);
        LocationRequest.checkInterval(0L);
        locationRequest.interval = 0L;
        if (!locationRequest.explicitFastestInterval) {
            locationRequest.fastestInterval = (long) 0.0d;
        }
        LocationRequest.checkInterval(0L);
        locationRequest.explicitFastestInterval = true;
        locationRequest.fastestInterval = 0L;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long expirationTime = Long.MAX_VALUE;
        // Overflow guard: expiration is now + 30000 ms unless that sum would exceed
        // Long.MAX_VALUE, in which case it stays at MAX_VALUE.
        if (30000L <= Long.MAX_VALUE - elapsedRealtime) {
            expirationTime = elapsedRealtime + 30000L;
        }
        locationRequest.expirationTime = expirationTime;
        // A negative expiration is stored as 0.
        if (expirationTime < 0) {
            locationRequest.expirationTime = 0;
        }
        LocationRequestInternal requestInternal = LocationRequestInternal.from(locationRequest);
        requestInternal.hideFromAppOps = true;
        // With interval 0, any positive max wait time fails this check and throws before the call
        // is made.
        if (requestInternal.request.getMaxWaitTime() > requestInternal.request.interval) {
            LocationRequest innerRequest = requestInternal.request;
            long interval = innerRequest.interval;
            long maxWaitTime = requestInternal.request.getMaxWaitTime();
            StringBuilder sb = new StringBuilder(120);
            sb.append("could not set max age when location batching is requested, interval=");
            sb.append(interval);
            sb.append("maxWaitTime=");
            sb.append(maxWaitTime);
            throw new IllegalArgumentException(sb.toString());
        }
        // Max age is assigned only after the batching check above has passed.
        requestInternal.maxAge = 10000;
        LastLocationCall lastLocationCall = new LastLocationCall(fusedLocationProviderClient, cancellationToken, requestInternal);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.execute = lastLocationCall;
        builder.features = new Feature[]{LocationFeatures.CURRENT_LOCATION};
        builder.methodKey = 2415;
        Task<Location> locationTask = fusedLocationProviderClient.doCall(0, builder.build());
        // The location result is forwarded into a source tied to the same token, and the caller's
        // listener is attached to that source's task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationToken);
        locationTask.continueWith(new TaskCompletionForwarder(taskCompletionSource));
        TaskImpl task = taskCompletionSource.task;
        Objects.requireNonNull(listener);
        LocationAvailableCallback locationAvailableCallback = new LocationAvailableCallback(listener);
        Objects.requireNonNull(task);
        Executor2 executor = TaskExecutors.DEFAULT;
        // Success and failure each get their own LocationAvailableCallback, both wrapping the same
        // listener.
        task.addOnSuccessListener(executor, locationAvailableCallback);
        task.addOnFailureListener(executor, new LocationAvailableCallback(listener));
    }

    @Override
    public Location getLatestLocation() {
        FileStore.logDebug("getLatestLocation() called with mLatestLocation = " + this.mLatestLocation);
        // A fresh lookup happens only when nothing is cached. A cached fix is returned however old
        // it is.
        return this.mLatestLocation == null ? updateLatestLocation() : this.mLatestLocation;
    }

    public LocationCallback getLocationCallback() {
        return this.mLocationCallback;
    }

    @Override
    public boolean hasRecentLocation() {
        FileStore.logDebug("hasRecentLocation() called");
        return this.mLatestLocation != null;
    }

    @Override
    public void requestLocationUpdates() {
        // Repeat calls are ignored while updating. mIsUpdating is cleared only by
        // stopLocationUpdates, which runs after the first result or from endLocationScanning.
        if (this.mIsUpdating) {
            FileStore.logDebug("Already receiving location updates");
            return;
        }
        FileStore.logDebug("requestLocationUpdates()");
        this.mIsUpdating = true;
        LocationRequest request = buildRequest();
        this.mFusedLocationProviderClient.requestLocationUpdatesInternal(LocationRequestInternal.from(request), this.mLocationCallback, null, null, 2436);
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        FileStore.logDebug("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
        if (isMandatory) {
            requestLocationUpdates();
        } else if (hasRecentLocation()) {
            FileStore.logInfo("No need to update location");
        } else {
            requestLocationUpdates();
        }
    }

    /**
     * Reads task results without waiting on them. mLatestLocation changes only when the
     * availability task has already succeeded with a status below 1000. Otherwise the cached
     * value, possibly null, is returned.
     */
    private Location updateLatestLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = this.mFusedLocationProviderClient;
        Objects.requireNonNull(fusedLocationProviderClient);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.execute = CollectionHelpersKt.LOCATION_AVAILABILITY_CALL;
        builder.methodKey = 2416;
        Task<LocationAvailability> locationAvailabilityTask = fusedLocationProviderClient.doCall(0, builder.build());
        if (locationAvailabilityTask.isSuccessful() && ((LocationAvailability) locationAvailabilityTask.getResult()).locationStatus < 1000) {
            FusedLocationProviderClient fusedLocationProviderClient2 = this.mFusedLocationProviderClient;
            Objects.requireNonNull(fusedLocationProviderClient2);
            TaskApiCall.Builder builder2 = new TaskApiCall.Builder<>();
            builder2.execute = new LocationCallRunner(fusedLocationProviderClient2, 3);
            builder2.methodKey = 2414;
            this.mLatestLocation = (Location) fusedLocationProviderClient2.doCall(0, builder2.build()).getResult();
        }
        return this.mLatestLocation;
    }
}
