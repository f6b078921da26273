package com.fenvevo.identity.auth.data.network.config.model;

import com.fenvevo.identity.auth.token.TokenProvider;

/** Stand-in for the SDK's receipts-service configuration (not in the repo): access token, receipts URL, merchant code, token provider. */
public class Configuration {
    public Configuration(String accessToken, String receiptsUrl, String merchantCode, TokenProvider tokenProvider) {
    }
}
