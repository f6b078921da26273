package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import p7.a_2;

public final class RegisterSerialNumberTracking_Factory implements a_2<RegisterSerialNumberTracking> {
  private final a_2<Analytics> analyticsTrackerProvider;

  private final a_2<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public RegisterSerialNumberTracking_Factory(a_2<Analytics> analyticsTrackerProvider,
      a_2<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public RegisterSerialNumberTracking get() {
    // Every call builds a new instance. The argument order must match the
    // RegisterSerialNumberTracking constructor: analytics first, then the preferences manager.
    return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static RegisterSerialNumberTracking_Factory create(
      a_2<Analytics> analyticsTrackerProvider,
      a_2<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
  }

  /**
   * Takes the dependencies directly and bypasses the stored providers.
   */
  public static RegisterSerialNumberTracking newInstance(Analytics analyticsTracker,
      IdentityPreferencesManager identityPreferencesManager) {
    return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
  }
}
