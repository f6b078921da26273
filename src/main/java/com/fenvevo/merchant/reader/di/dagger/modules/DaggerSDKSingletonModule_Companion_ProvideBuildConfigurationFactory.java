/*
 * Supplies the module's BuildConfiguration through the javax.inject Provider interface. One
 * shared, stateless instance is handed out by create() through InstanceHolder. Both get() and the
 * static provideBuildConfiguration call the module companion and reject null. This class builds a
 * new BuildConfiguration on every call; caching for @Singleton is left to the component that holds
 * the provider.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import com.fenvevo.base.common.config.BuildConfiguration;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory implements Provider {

    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first create() call, and class
     * initialisation makes this thread-safe without locks.
     */
    public static final class InstanceHolder {
        private static final DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory INSTANCE = new DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public BuildConfiguration get() {
        return provideBuildConfiguration();
    }

    public static DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BuildConfiguration provideBuildConfiguration() {
        BuildConfiguration configuration = DaggerSDKSingletonModule.COMPANION.provideBuildConfiguration();
        // A null result throws NullPointerException with this message instead of being passed on
        // to dependents.
        Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return configuration;
    }
}
