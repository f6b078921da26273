/*
 * Gives out a PythiaLabelsAndTagsHelper taken from the COMPANION of DaggerSDKAnalyticsStubModule
 * each time get is called. With no dependencies to hold, the factory is a single shared object
 * reached through InstanceHolder, and get and the static provide method follow one path.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory implements Provider<PythiaLabelsAndTagsHelper> {
    @Override
    public PythiaLabelsAndTagsHelper get() {
        return providePythiaLabelsAndTagsHelper();
    }

    public static DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory create(
    ) {
        return InstanceHolder.getInstance();
    }

    public static PythiaLabelsAndTagsHelper providePythiaLabelsAndTagsHelper() {
        // Each call goes back to the module; whether it builds or reuses a helper is decided
        // there, and a null result throws a NullPointerException.
        return Objects.requireNonNull(DaggerSDKAnalyticsStubModule.COMPANION.providePythiaLabelsAndTagsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        /**
         * The only instance, created when InstanceHolder is first used and returned by every
         * create call.
         */
        private static final DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory();

        private InstanceHolder() {
        }

        public static DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
