package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;

import java.util.Objects;

import p7.a_2;

/**
 * Unlike the stateless factories, this one keeps its three dependency sources, so create() builds
 * a new factory on every call.
 */
public final class HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory implements a_2<LocationManager> {
    private final a_2<Context> contextProvider;

    private final a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    private final a_2<ConfigProvider> configProvider;

    public HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(
            a_2<Context> contextProvider,
            a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
            a_2<ConfigProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public LocationManager get() {
        // All three sources are read on every get(), in the order context, health tracker, config;
        // this factory keeps no LocationManager between calls.
        return provideLocationManager(contextProvider.get(), locationServicesHealthTrackerProvider.get(), configProvider.get());
    }

    public static HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory create(
            a_2<Context> contextProvider,
            a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
            a_2<ConfigProvider> configProvider) {
        return new HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(contextProvider, locationServicesHealthTrackerProvider, configProvider);
    }

    /**
     * Lets callers pass ready objects directly, bypassing the stored sources; the result is still
     * checked for null.
     */
    public static LocationManager provideLocationManager(Context context,
            LocationServicesHealthTracker locationServicesHealthTracker,
            ConfigProvider configProvider) {
        return Objects.requireNonNull(HiltReaderDependenciesSingletonModule.COMPANION.provideLocationManager(context, locationServicesHealthTracker, configProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
