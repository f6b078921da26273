package com.fenvevo.merchant.reader.identitylib.util;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/** Stand-in for the SDK's login helpers (not in the repo): a stored password allows an immediate login. */
public final class LoginUtils {
    private LoginUtils() {
    }

    public static boolean canLogInImmediately(IdentityPreferencesManager preferences, AffiliateModel affiliateModel) {
        return preferences.getPassword() != null;
    }
}
