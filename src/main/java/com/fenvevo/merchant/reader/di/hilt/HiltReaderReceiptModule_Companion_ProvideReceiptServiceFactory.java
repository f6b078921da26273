package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsService;

import java.util.Objects;

import p7.a_2;

import r8.w_2;

/**
 * Keeps five dependency sources and resolves all of them on every get(), so each call runs the
 * full companion build again.
 */
public final class HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory implements a_2<ReceiptsService> {
    private final a_2<IdentityModel> identityModelProvider;

    /**
     * Named without the Provider suffix the other fields use; it still holds a source of
     * TokenProvider values, not a TokenProvider itself.
     */
    private final a_2<TokenProvider> tokenProvider;

    private final a_2<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

    private final a_2<DeviceInformation> deviceInformationProvider;

    private final a_2<w_2> okHttpClientProvider;

    public HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(
            a_2<IdentityModel> identityModelProvider,
            a_2<TokenProvider> tokenProvider,
            a_2<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
            a_2<DeviceInformation> deviceInformationProvider,
            a_2<w_2> okHttpClientProvider) {
        this.identityModelProvider = identityModelProvider;
        this.tokenProvider = tokenProvider;
        this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
        this.deviceInformationProvider = deviceInformationProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ReceiptsService get() {
        // The token source is resolved even when the toggle is off, because all five get() calls
        // happen before the companion reads the toggle.
        return provideReceiptService(identityModelProvider.get(), tokenProvider.get(), identityAuthLoginToggleProvider.get(), deviceInformationProvider.get(), okHttpClientProvider.get());
    }

    public static HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory create(
            a_2<IdentityModel> identityModelProvider,
            a_2<TokenProvider> tokenProvider,
            a_2<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
            a_2<DeviceInformation> deviceInformationProvider,
            a_2<w_2> okHttpClientProvider) {
        return new HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(identityModelProvider, tokenProvider, identityAuthLoginToggleProvider, deviceInformationProvider, okHttpClientProvider);
    }

    /**
     * Static path for callers that hold concrete objects; the companion's argument checks and this
     * null check on the result still apply.
     */
    public static ReceiptsService provideReceiptService(IdentityModel identityModel,
            TokenProvider tokenProvider,
            IdentityAuthLoginToggle identityAuthLoginToggle,
            DeviceInformation deviceInformation,
            w_2 okHttpClient) {
        return Objects.requireNonNull(HiltReaderReceiptModule.COMPANION.provideReceiptService(identityModel, tokenProvider, identityAuthLoginToggle, deviceInformation, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
