/*
 * Builds GoogleLocationServicesManager instances for dependency injection. The factory holds one
 * provider for each constructor argument. On each get() it pulls a fresh value from every provider
 * and passes them to the constructor in a fixed order. create() wraps four providers, and
 * newInstance() builds directly from values that are already resolved, so both injection paths end
 * in the same constructor call.
 */
package com.fenvevo.base.common.location;

import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import javax.inject.Provider;

public final class GoogleLocationServicesManager_Factory implements Provider {
  private final Provider<SettingsClient> settingsClientProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

  public GoogleLocationServicesManager_Factory(
      Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
  }

  public static GoogleLocationServicesManager_Factory create(
      Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
  }

  public static GoogleLocationServicesManager newInstance(SettingsClient settingsClient,
      FusedLocationProviderClient fusedLocationProviderClient, LocationManager locationManager,
      LocationServicesHealthTracker locationServicesHealthTracker) {
    // Argument order must match the manager's constructor: settings client, fused location client,
    // location manager, then health tracker.
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
  }

  @Override
  public GoogleLocationServicesManager get() {
    // Each call asks all four providers again, so whether instances are shared depends on the
    // providers passed in, not on this factory.
    return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
  }
}
