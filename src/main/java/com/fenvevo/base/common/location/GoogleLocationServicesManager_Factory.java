package com.fenvevo.base.common.location;

import android.location.LocationManager;

import e3.h_2;

import p7.a_2;

/**
 * Creates GoogleLocationServicesManager instances from four provider fields. Nothing is cached, so
 * every get() returns a new manager.
 */
public final class GoogleLocationServicesManager_Factory implements a_2 {
  private final a_2<h_2> settingsClientProvider;

  private final a_2<e3.a_2> fusedLocationProviderClientProvider;

  private final a_2<LocationManager> locationManagerProvider;

  private final a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

  public GoogleLocationServicesManager_Factory(
      a_2<h_2> settingsClientProvider,
      a_2<e3.a_2> fusedLocationProviderClientProvider,
      a_2<LocationManager> locationManagerProvider,
      a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
  }

  public static GoogleLocationServicesManager_Factory create(
      a_2<h_2> settingsClientProvider,
      a_2<e3.a_2> fusedLocationProviderClientProvider,
      a_2<LocationManager> locationManagerProvider,
      a_2<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
  }

  /**
   * Argument order must match the GoogleLocationServicesManager constructor, because get() passes
   * the provider results in this order.
   */
  public static GoogleLocationServicesManager newInstance(h_2 settingsClient,
      e3.a_2 fusedLocationProviderClient, LocationManager locationManager,
      LocationServicesHealthTracker locationServicesHealthTracker) {
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
  }

  @Override
  public GoogleLocationServicesManager get() {
    // Each provider's get() is called once per call, in field order: settings client, fused
    // location client, LocationManager, health tracker.
    return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
  }
}
