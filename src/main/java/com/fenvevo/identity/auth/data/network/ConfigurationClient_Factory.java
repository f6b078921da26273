/*
 * Creates ConfigurationClient objects for injection from providers of MonitoringHelper and
 * AuthErrorHelper. get() takes one instance from each and calls the constructor through
 * newInstance, so each call yields a new client; create and newInstance are static routes for
 * callers holding providers or ready objects.
 */
package com.fenvevo.identity.auth.data.network;

import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.helper.MonitoringHelper;

import javax.inject.Provider;

public final class ConfigurationClient_Factory implements Provider<ConfigurationClient> {
  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  public ConfigurationClient_Factory(Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
  }

  @Override
  public ConfigurationClient get() {
    // A provider returning null makes the client's constructor throw from its null-parameter
    // check.
    return newInstance(monitoringHelperProvider.get(), authErrorHelperProvider.get());
  }

  public static ConfigurationClient_Factory create(
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    return new ConfigurationClient_Factory(monitoringHelperProvider, authErrorHelperProvider);
  }

  public static ConfigurationClient newInstance(MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper) {
    return new ConfigurationClient(monitoringHelper, authErrorHelper);
  }
}
