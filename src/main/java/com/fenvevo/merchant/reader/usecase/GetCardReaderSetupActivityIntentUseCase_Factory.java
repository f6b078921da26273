/*
 * Injection factory for the setup-intent use case that keeps one provider per constructor
 * dependency and resolves both on every get call. The static newInstance builds the use case from
 * ready objects, and create wraps providers in a new factory each time it is called.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;

import javax.inject.Provider;

public final class GetCardReaderSetupActivityIntentUseCase_Factory implements Provider {

    private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

    private final Provider<FeatureUtils> featureUtilsProvider;

    public GetCardReaderSetupActivityIntentUseCase_Factory(Provider<SoloUsbIdentifier> soloUsbIdentifierProvider, Provider<FeatureUtils> featureUtilsProvider) {
        this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
        this.featureUtilsProvider = featureUtilsProvider;
    }

    public static GetCardReaderSetupActivityIntentUseCase_Factory create(Provider<SoloUsbIdentifier> soloUsbIdentifierProvider, Provider<FeatureUtils> featureUtilsProvider) {
        return new GetCardReaderSetupActivityIntentUseCase_Factory(soloUsbIdentifierProvider, featureUtilsProvider);
    }

    public static GetCardReaderSetupActivityIntentUseCase newInstance(SoloUsbIdentifier soloUsbIdentifier, FeatureUtils featureUtils) {
        return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier, featureUtils);
    }

    @Override
    public GetCardReaderSetupActivityIntentUseCase get() {
        // Resolves the USB identifier before the feature utilities, matching the constructor's
        // order; whether each call receives a shared or a new dependency depends on those
        // providers.
        return newInstance(this.soloUsbIdentifierProvider.get(), this.featureUtilsProvider.get());
    }
}
