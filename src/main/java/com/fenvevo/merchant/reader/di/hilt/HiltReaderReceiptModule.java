package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.data.network.config.model.Configuration;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsAPI;
import com.fenvevo.receipts.core.ReceiptsService;

import r8.w_2;

import w.d_2;

public interface HiltReaderReceiptModule {

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        /**
         * The access token, receipts URL and merchant code are captured once, when the service is
         * built, and passed into Configuration.
         */
        public final ReceiptsService provideReceiptService(IdentityModel identityModel,
                                                           TokenProvider tokenProvider,
                                                           IdentityAuthLoginToggle identityAuthLoginToggle,
                                                           DeviceInformation deviceInformation,
                                                           w_2 okHttpClient
        ) {
            // null checks on the parameters and on the returned values
            d_2.I(identityModel, "identityModel");
            d_2.I(tokenProvider, "tokenProvider");
            d_2.I(identityAuthLoginToggle, "identityAuthLoginToggle");
            d_2.I(deviceInformation, "deviceInformation");
            d_2.I(okHttpClient, "okHttpClient");
            // The access token and receipts URL must be non-null; the merchant code is not checked
            // and may reach Configuration as null.
            String accessToken = identityModel.getAccessToken();
            d_2.H(accessToken, "identityModel.accessToken");
            String receiptsUrl = ReaderModuleCoreState.getReceiptsUrl();
            d_2.H(receiptsUrl, "getReceiptsUrl()");
            String merchantCode = identityModel.getMerchantCode();
            Configuration configuration = new Configuration(
                    accessToken,
                    receiptsUrl,
                    merchantCode,
                    identityAuthLoginToggle.isEnabled() ? tokenProvider : null
            );
            return new ReceiptsAPI.Builder(configuration, deviceInformation, okHttpClient).build();
        }

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
