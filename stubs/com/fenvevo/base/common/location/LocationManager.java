package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

/** Stand-in for the SDK's location manager interface (not in the repo): the members its two implementations have. */
public interface LocationManager {
    void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

    void endLocationScanning();

    void getLastKnownLocation(LocationAvailableListener listener);

    Location getLatestLocation();

    boolean hasRecentLocation();

    void requestLocationUpdates();

    void startLocationScanning(boolean alwaysUpdateLocation);

    interface LocationStatusListener {
        /** enabled: location can be had; showCustomDialog: the app should explain it itself (no system dialog was shown). */
        void onStatus(boolean enabled, boolean showCustomDialog);
    }

    interface LocationAvailableListener {
        void onLocationSuccess(Location location);

        void onLocationFailure(String message);
    }
}
