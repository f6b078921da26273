/*
 * Injection factory for GetReaderMarketingNameUseCase, whose only constructor argument is an
 * identity model. Each get call asks the provider for the model and builds a new use case, and
 * create returns a fresh factory rather than a shared one.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetReaderMarketingNameUseCase_Factory implements Provider {

    private final Provider<IdentityModel> identityModelProvider;

    public GetReaderMarketingNameUseCase_Factory(Provider<IdentityModel> identityModelProvider) {
        this.identityModelProvider = identityModelProvider;
    }

    public static GetReaderMarketingNameUseCase_Factory create(Provider<IdentityModel> identityModelProvider) {
        return new GetReaderMarketingNameUseCase_Factory(identityModelProvider);
    }

    public static GetReaderMarketingNameUseCase newInstance(IdentityModel identityModel) {
        return new GetReaderMarketingNameUseCase(identityModel);
    }

    @Override
    public GetReaderMarketingNameUseCase get() {
        return newInstance(this.identityModelProvider.get());
    }
}
