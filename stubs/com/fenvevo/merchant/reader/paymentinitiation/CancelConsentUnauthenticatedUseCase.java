package com.fenvevo.merchant.reader.paymentinitiation;

import okhttp3.OkHttpClient;
/** Stand-in for the SDK's CancelConsentUnauthenticatedUseCase (not in the repo). */
public class CancelConsentUnauthenticatedUseCase {
    public CancelConsentUnauthenticatedUseCase(OkHttpClient okHttpClient) {
    }
}
