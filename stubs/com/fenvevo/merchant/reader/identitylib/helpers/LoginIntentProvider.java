package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/**
 * Stand-in for the SDK's sign-in starter (not in the repo): a token that can't be renewed signs
 * the SDK out, so the POS opens the sign-in again (it checks SumUpAPI.isLoggedIn before paying).
 */
public class LoginIntentProvider {
    public LoginIntentProvider(IdentityAuthLoginToggle identityAuthLoginToggle, AuthManager authManager, AffiliateModel affiliateModel) {
    }

    public void startForInvalidAuthToken() {
        SumUpAPI.logout();
    }
}
