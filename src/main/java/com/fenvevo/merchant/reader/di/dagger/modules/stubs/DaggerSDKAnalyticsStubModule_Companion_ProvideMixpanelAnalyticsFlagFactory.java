/*
 * Supplies a MixpanelAnalyticsFlag through the javax.inject Provider interface by handing the call
 * to the COMPANION object of DaggerSDKAnalyticsStubModule. Both get and the static method use the
 * same path, and create returns one shared factory because the factory holds no state.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory implements Provider<MixpanelAnalyticsFlag> {
    @Override
    public MixpanelAnalyticsFlag get() {
        return provideMixpanelAnalyticsFlag();
    }

    public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory create(
    ) {
        return InstanceHolder.getInstance();
    }

    public static MixpanelAnalyticsFlag provideMixpanelAnalyticsFlag() {
        // requireNonNull turns a null from the module into a NullPointerException with this
        // message, so get never returns null.
        return Objects.requireNonNull(DaggerSDKAnalyticsStubModule.COMPANION.provideMixpanelAnalyticsFlag(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first loaded, so every create call returns this same
         * object.
         */
        private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory();

        private InstanceHolder() {
        }

        public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory getInstance() {
            return INSTANCE;
        }
    }
}
