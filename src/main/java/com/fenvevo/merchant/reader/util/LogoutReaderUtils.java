/*
 * Signs a merchant out and clears session data through injected managers. logout picks one of two
 * credential-clearing paths by the auth-login toggle, then nulls the stored country, last merchant
 * code and activation code on both paths. clearState is separate and is not called by logout: it
 * resets the affiliate model, the order pad, the reader core and the pending response listeners.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutReaderUtils {

    private final IdentityModel identityModel;

    private final IdentityAuthLoginToggle identityAuthLoginToggle;

    private final ReaderPreferencesManager readerPreferencesManager;

    private final IdentityPreferencesManager identityPreferencesManager;

    private final AuthManager authManager;

    private final AffiliateModel affiliateModel;

    private final rpcReaderManager rpcReaderManager;

    private final ReaderCoreManager readerCoreManager;

    @Inject
    public LogoutReaderUtils(IdentityModel identityModel, IdentityAuthLoginToggle identityAuthLoginToggle, ReaderPreferencesManager readerPreferencesManager, IdentityPreferencesManager identityPreferencesManager, AuthManager authManager, AffiliateModel affiliateModel, rpcReaderManager rpcReaderManager, ReaderCoreManager readerCoreManager) {
        Intrinsics.checkNotNullParameter(identityModel, "identityModel");
        Intrinsics.checkNotNullParameter(identityAuthLoginToggle, "identityAuthLoginToggle");
        Intrinsics.checkNotNullParameter(readerPreferencesManager, "readerPreferencesManager");
        Intrinsics.checkNotNullParameter(identityPreferencesManager, "identityPreferencesManager");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(affiliateModel, "affiliateModel");
        Intrinsics.checkNotNullParameter(rpcReaderManager, "rpcReaderManager");
        Intrinsics.checkNotNullParameter(readerCoreManager, "readerCoreManager");
        this.identityModel = identityModel;
        this.identityAuthLoginToggle = identityAuthLoginToggle;
        this.readerPreferencesManager = readerPreferencesManager;
        this.identityPreferencesManager = identityPreferencesManager;
        this.authManager = authManager;
        this.affiliateModel = affiliateModel;
        this.rpcReaderManager = rpcReaderManager;
        this.readerCoreManager = readerCoreManager;
    }

    /**
     * Used when the toggle is on: marks the identity as not logged in with auth and clears the
     * auth manager; the access token and stored password are not touched on this path.
     */
    private final void clearAuthLoginCredentials(IdentityModel identityModel) {
        identityModel.setIsLoggedInWithAuth(false);
        this.authManager.clear();
    }

    /**
     * Used when the toggle is off: a logout action is posted only when an access token exists, and
     * it is posted before the local token is cleared. The stored password is nulled in every case,
     * even when there is no token.
     */
    private final void clearOldLoginCredentials(IdentityModel identityModel) {
        if (identityModel.getAccessToken() != null) {
            this.rpcReaderManager.postAction(new rpcActionLogout());
            identityModel.clearAccessToken();
        }
        this.identityPreferencesManager.setPassword(null);
    }

    /**
     * Resets in-memory models and drops response listeners; it changes no stored preferences.
     */
    public final void clearState() {
        this.affiliateModel.reset();
        // The order model comes from its static Instance accessor rather than being injected, so
        // this clears the order pad on that instance.
        OrderModel.Instance().clearOrderPad();
        this.readerCoreManager.reset();
        this.rpcReaderManager.clearResponseListeners();
    }

    public final void logout() {
        if (this.identityAuthLoginToggle.isEnabled()) {
            clearAuthLoginCredentials(this.identityModel);
        } else {
            clearOldLoginCredentials(this.identityModel);
        }
        // These three resets run after either branch, so they apply whatever the toggle state.
        this.identityPreferencesManager.setCountry(null);
        this.identityPreferencesManager.setLastLoggedInMerchantCode(null);
        this.readerPreferencesManager.setActivationCode(null);
    }
}
