/*
 * Supplies RegisterSerialNumberTracking objects through constructor injection. get() takes an
 * Analytics tracker and an IdentityPreferencesManager from their providers and passes both to the
 * two-argument constructor through newInstance(). Unlike the login tracking factory, nothing is
 * set on the object after it is built.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

public final class RegisterSerialNumberTracking_Factory implements Provider<RegisterSerialNumberTracking> {
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public RegisterSerialNumberTracking_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public RegisterSerialNumberTracking get() {
    // The providers are read in constructor order, analytics first. They are read again on every
    // call, so each get() returns a new tracking object.
    return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static RegisterSerialNumberTracking_Factory create(
      Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
  }

  public static RegisterSerialNumberTracking newInstance(Analytics analyticsTracker,
      IdentityPreferencesManager identityPreferencesManager) {
    // Callers that already hold both dependencies can build the object here without any providers.
    return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
  }
}
