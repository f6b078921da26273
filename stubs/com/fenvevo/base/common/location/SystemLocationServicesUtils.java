package com.fenvevo.base.common.location;

import android.location.LocationManager;

import java.util.List;

/** Stand-in for the SDK's platform location helpers (not in the repo): all and enabled providers. */
public final class SystemLocationServicesUtils {
    private SystemLocationServicesUtils() {
    }

    public static List<String> getAllProviders(LocationManager locationManager) {
        return locationManager.getAllProviders();
    }

    public static List<String> getEnabledProviders(LocationManager locationManager) {
        return locationManager.getProviders(true);
    }
}
