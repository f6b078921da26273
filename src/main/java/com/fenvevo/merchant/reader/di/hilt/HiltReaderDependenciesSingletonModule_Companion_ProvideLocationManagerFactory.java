/*
 * Builds a LocationManager from a Context, a LocationServicesHealthTracker and a ConfigProvider by
 * passing them to the COMPANION of HiltReaderDependenciesSingletonModule. The constructor only
 * stores the three providers, and nothing is resolved until get runs. get pulls one value from
 * each provider in turn and hands them to the static provideLocationManager. create makes a new
 * factory on every call, because each factory holds its own providers.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory implements Provider<LocationManager> {
    private final Provider<Context> contextProvider;

    private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    private final Provider<ConfigProvider> configProvider;

    public HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(
            Provider<Context> contextProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
            Provider<ConfigProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public LocationManager get() {
        // Every call asks each provider again, so whether the same Context, tracker or config is
        // reused depends on those providers and not on this class.
        return provideLocationManager(contextProvider.get(), locationServicesHealthTrackerProvider.get(), configProvider.get());
    }

    public static HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory create(
            Provider<Context> contextProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
            Provider<ConfigProvider> configProvider) {
        return new HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(contextProvider, locationServicesHealthTrackerProvider, configProvider);
    }

    public static LocationManager provideLocationManager(Context context,
            LocationServicesHealthTracker locationServicesHealthTracker,
            ConfigProvider configProvider) {
        // A null result from the module fails here with a NullPointerException instead of being
        // returned.
        return Objects.requireNonNull(HiltReaderDependenciesSingletonModule.COMPANION.provideLocationManager(context, locationServicesHealthTracker, configProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
