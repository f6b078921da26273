/*
 * Supplies ObservabilityWrapperImpl instances through a javax.inject Provider. The factory holds
 * four providers, and get pulls one value from each and passes them to newInstance, which calls
 * the constructor. create is the static entry that builds the factory from the providers.
 * newInstance lets callers that already hold the four values build a wrapper without any
 * providers.
 */
package com.fenvevo.base.analytics.observability;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import java.util.Set;

import javax.inject.Provider;

public final class ObservabilityWrapperImpl_Factory implements Provider<ObservabilityWrapperImpl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Set<Modifier>> modifiersProvider;

  private final Provider<Set<Exporter>> exportersProvider;

  public ObservabilityWrapperImpl_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Set<Modifier>> modifiersProvider, Provider<Set<Exporter>> exportersProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.modifiersProvider = modifiersProvider;
    this.exportersProvider = exportersProvider;
  }

  @Override
  public ObservabilityWrapperImpl get() {
    // get caches nothing: each call asks every provider again and constructs a new wrapper, so it
    // does not keep a single instance by itself.
    return newInstance(remoteConfigProvider.get(), appConfigurationProvider.get(), modifiersProvider.get(), exportersProvider.get());
  }

  /**
   * create only stores the providers; none of them is queried until get is called.
   */
  public static ObservabilityWrapperImpl_Factory create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Set<Modifier>> modifiersProvider, Provider<Set<Exporter>> exportersProvider) {
    return new ObservabilityWrapperImpl_Factory(remoteConfigProvider, appConfigurationProvider, modifiersProvider, exportersProvider);
  }

  /**
   * The arguments go straight to the constructor in its parameter order, and nothing is checked or
   * copied here.
   */
  public static ObservabilityWrapperImpl newInstance(RemoteConfig remoteConfig,
      AppConfiguration appConfiguration, Set<Modifier> modifiers, Set<Exporter> exporters) {
    return new ObservabilityWrapperImpl(remoteConfig, appConfiguration, modifiers, exporters);
  }
}
