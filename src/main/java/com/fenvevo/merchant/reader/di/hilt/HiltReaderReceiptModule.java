/*
 * Builds the ReceiptsService client. It takes the access token and merchant code from
 * IdentityModel and the receipts URL from ReaderModuleCoreState, packs them into a Configuration,
 * and passes that, with DeviceInformation and the OkHttpClient, to ReceiptsAPI.Builder.
 * IdentityAuthLoginToggle decides whether the TokenProvider reaches the Configuration.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.data.network.config.model.Configuration;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsAPI;
import com.fenvevo.receipts.core.ReceiptsService;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public interface HiltReaderReceiptModule {

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        public final ReceiptsService provideReceiptService(IdentityModel identityModel,
                                                           TokenProvider tokenProvider,
                                                           IdentityAuthLoginToggle identityAuthLoginToggle,
                                                           DeviceInformation deviceInformation,
                                                           OkHttpClient okHttpClient
        ) {
            // null checks on the parameters and on the returned values
            Intrinsics.checkNotNullParameter(identityModel, "identityModel");
            Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
            Intrinsics.checkNotNullParameter(identityAuthLoginToggle, "identityAuthLoginToggle");
            Intrinsics.checkNotNullParameter(deviceInformation, "deviceInformation");
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            String accessToken = identityModel.getAccessToken();
            Intrinsics.checkNotNullExpressionValue(accessToken, "identityModel.accessToken");
            // The URL is read from static ReaderModuleCoreState when this runs, so it must already
            // be set; a null URL throws at the check below.
            String receiptsUrl = ReaderModuleCoreState.getReceiptsUrl();
            Intrinsics.checkNotNullExpressionValue(receiptsUrl, "getReceiptsUrl()");
            // Unlike the token and the URL, the merchant code is not null-checked, so a null value
            // goes into the Configuration unchanged.
            String merchantCode = identityModel.getMerchantCode();
            // With the toggle enabled the Configuration gets the TokenProvider as its fourth
            // argument; with it disabled that argument is null.
            Configuration configuration = new Configuration(
                    accessToken,
                    receiptsUrl,
                    merchantCode,
                    identityAuthLoginToggle.isEnabled() ? tokenProvider : null
            );
            // Every call builds a new client from the Builder, and nothing is cached here.
            return new ReceiptsAPI.Builder(configuration, deviceInformation, okHttpClient).build();
        }

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
