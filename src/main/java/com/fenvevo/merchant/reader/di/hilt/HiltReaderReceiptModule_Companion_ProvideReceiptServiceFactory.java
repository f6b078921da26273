/*
 * Supplies a ReceiptsService by resolving five providers, for IdentityModel, TokenProvider,
 * IdentityAuthLoginToggle, DeviceInformation and OkHttpClient, and passing their values to
 * HiltReaderReceiptModule.COMPANION. The constructor only stores the providers. get resolves all
 * of them on each call, in parameter order, and the static provideReceiptService wraps the module
 * call in a null check. create returns a new factory each time, as each factory carries its own
 * providers.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory implements Provider<ReceiptsService> {
    private final Provider<IdentityModel> identityModelProvider;

    private final Provider<TokenProvider> tokenProvider;

    private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

    private final Provider<DeviceInformation> deviceInformationProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Holding providers rather than values means each get sees whatever IdentityModel and toggle
     * the providers return at that moment.
     */
    public HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(
            Provider<IdentityModel> identityModelProvider,
            Provider<TokenProvider> tokenProvider,
            Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
            Provider<DeviceInformation> deviceInformationProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.identityModelProvider = identityModelProvider;
        this.tokenProvider = tokenProvider;
        this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
        this.deviceInformationProvider = deviceInformationProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ReceiptsService get() {
        // The TokenProvider is resolved even when the toggle is off and the module drops it,
        // because every argument is fetched before the module is called.
        return provideReceiptService(identityModelProvider.get(), tokenProvider.get(), identityAuthLoginToggleProvider.get(), deviceInformationProvider.get(), okHttpClientProvider.get());
    }

    public static HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory create(
            Provider<IdentityModel> identityModelProvider,
            Provider<TokenProvider> tokenProvider,
            Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
            Provider<DeviceInformation> deviceInformationProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(identityModelProvider, tokenProvider, identityAuthLoginToggleProvider, deviceInformationProvider, okHttpClientProvider);
    }

    public static ReceiptsService provideReceiptService(IdentityModel identityModel,
            TokenProvider tokenProvider,
            IdentityAuthLoginToggle identityAuthLoginToggle,
            DeviceInformation deviceInformation,
            OkHttpClient okHttpClient) {
        // A null from the module throws a NullPointerException with this message instead of being
        // returned.
        return Objects.requireNonNull(HiltReaderReceiptModule.COMPANION.provideReceiptService(identityModel, tokenProvider, identityAuthLoginToggle, deviceInformation, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
