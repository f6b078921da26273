/*
 * Supplies EnvironmentStorage objects: get() asks the wrapped provider for a
 * PreferenceStorageBuilder and hands it to newInstance, which calls the constructor.
 */
package com.fenvevo.base.common.environment;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import javax.inject.Provider;

public final class EnvironmentStorage_Factory implements Provider {
    private final Provider<PreferenceStorageBuilder> preferenceBuilderProvider;

    public EnvironmentStorage_Factory(Provider<PreferenceStorageBuilder> provider) {
        this.preferenceBuilderProvider = provider;
    }

    public static EnvironmentStorage_Factory create(Provider<PreferenceStorageBuilder> provider) {
        return new EnvironmentStorage_Factory(provider);
    }

    public static EnvironmentStorage newInstance(PreferenceStorageBuilder preferenceStorageBuilder) {
        return new EnvironmentStorage(preferenceStorageBuilder);
    }

    @Override
    public EnvironmentStorage get() {
        // Each call builds a new storage object, because this factory caches nothing.
        return newInstance(this.preferenceBuilderProvider.get());
    }
}
