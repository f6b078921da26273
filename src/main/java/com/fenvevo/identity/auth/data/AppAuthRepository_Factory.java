/*
 * Builds AppAuthRepository objects for dependency injection from four javax.inject Providers: a
 * configuration client, identity storage, a coroutine dispatcher provider and the migration-hint
 * API. get() asks each provider for one instance and hands them to newInstance, which calls the
 * repository constructor with them in that fixed order. Each call to get() constructs a fresh
 * repository; sharing one instance is up to whatever wraps this factory.
 */
package com.fenvevo.identity.auth.data;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import javax.inject.Provider;

public final class AppAuthRepository_Factory implements Provider<AppAuthRepository> {
  private final Provider<ConfigurationClient> configurationClientProvider;

  /**
   * Supplies the IdentityStorage argument, which goes to the constructor's second parameter.
   */
  private final Provider<IdentityStorage> prefManagerProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginMigrationHintApi> loginMigrationHintApiProvider;

  public AppAuthRepository_Factory(Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    this.configurationClientProvider = configurationClientProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginMigrationHintApiProvider = loginMigrationHintApiProvider;
  }

  @Override
  public AppAuthRepository get() {
    // Java evaluates the arguments left to right, so the providers are queried in declaration
    // order, and an exception from one stops the later ones from being asked.
    return newInstance(configurationClientProvider.get(), prefManagerProvider.get(), coroutinesDispatcherProvider.get(), loginMigrationHintApiProvider.get());
  }

  public static AppAuthRepository_Factory create(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    return new AppAuthRepository_Factory(configurationClientProvider, prefManagerProvider, coroutinesDispatcherProvider, loginMigrationHintApiProvider);
  }

  public static AppAuthRepository newInstance(ConfigurationClient configurationClient,
      IdentityStorage prefManager, CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      LoginMigrationHintApi loginMigrationHintApi) {
    return new AppAuthRepository(configurationClient, prefManager, coroutinesDispatcherProvider, loginMigrationHintApi);
  }
}
