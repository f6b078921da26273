package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.identity.auth.token.InvalidTokenHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

/**
 * Callback invoked when the auth token has become invalid; it hands over
 * to the login intent provider so that the user can log in again.
 */
public final class InvalidTokenCallback implements InvalidTokenHandler {

    private final LoginIntentProvider loginIntentProvider;

    public InvalidTokenCallback(final LoginIntentProvider loginIntentProvider) {
        this.loginIntentProvider = loginIntentProvider;
    }

    @Override
    public void onInvalidToken() {
        // Every invalid-token notice starts the login flow again; repeated notices are not
        // filtered here.
        loginIntentProvider.startForInvalidAuthToken();
    }
}
