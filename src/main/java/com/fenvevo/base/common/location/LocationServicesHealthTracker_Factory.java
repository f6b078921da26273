/*
 * Injection factory for LocationServicesHealthTracker: get() resolves the analytics provider each
 * time and builds a tracker through newInstance(), the same path that create() users and direct
 * callers share.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Provider;

public final class LocationServicesHealthTracker_Factory implements Provider {
  private final Provider<Analytics> analyticsProvider;

  public LocationServicesHealthTracker_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static LocationServicesHealthTracker_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new LocationServicesHealthTracker_Factory(analyticsProvider);
  }

  public static LocationServicesHealthTracker newInstance(Analytics analytics) {
    return new LocationServicesHealthTracker(analytics);
  }

  @Override
  public LocationServicesHealthTracker get() {
    // A new tracker is built on every call, even though the class is marked @Singleton.
    return newInstance(analyticsProvider.get());
  }
}
