/*
 * Injection factory for AndroidLocationManager: get() resolves the platform LocationManager and
 * the ConfigProvider and passes them, in that order, to newInstance, which calls the constructor.
 * Each call builds a new manager, and because the constructor scans providers for a last known
 * fix, each get() also queries the platform location service.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class AndroidLocationManager_Factory implements Provider {
    private final Provider<ConfigProvider> configProvider;
    private final Provider<android.location.LocationManager> locationManagerProvider;

    public AndroidLocationManager_Factory(Provider<android.location.LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider) {
        this.locationManagerProvider = locationManagerProvider;
        this.configProvider = configProvider;
    }

    public static AndroidLocationManager_Factory create(Provider<android.location.LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider) {
        return new AndroidLocationManager_Factory(locationManagerProvider, configProvider);
    }

    public static AndroidLocationManager newInstance(android.location.LocationManager locationManager, ConfigProvider configProvider) {
        return new AndroidLocationManager(locationManager, configProvider);
    }

    @Override
    public AndroidLocationManager get() {
        return newInstance(this.locationManagerProvider.get(), this.configProvider.get());
    }
}
