package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.base.common.token.ExpiredTokenHandler;

/** Stand-in for the SDK's expired-token handler (not in the repo): tokens don't expire here. */
public class ExpiredTokenCallback implements ExpiredTokenHandler {
    public ExpiredTokenCallback(LoginIntentProvider loginIntentProvider) {
    }

    @Override
    public void redirectToLogin(String deepLink) {
    }
}
