/*
 * Hands out a MixpanelAnalyticsProvider by asking the COMPANION of DaggerSDKAnalyticsStubModule
 * for one on each request. The factory keeps no fields, so a single instance held in
 * InstanceHolder serves every create call, and get simply forwards to the static provide method.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory implements Provider<MixpanelAnalyticsProvider> {
    @Override
    public MixpanelAnalyticsProvider get() {
        return provideMixpanelAnalyticsProvider();
    }

    public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory create(
    ) {
        return InstanceHolder.getInstance();
    }

    public static MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
        // Any null from the module stops here with a NullPointerException rather than reaching the
        // caller.
        return Objects.requireNonNull(DaggerSDKAnalyticsStubModule.COMPANION.provideMixpanelAnalyticsProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder under normal class loading, then reused for
         * the life of the class.
         */
        private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory();

        private InstanceHolder() {
        }

        public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
