/*
 * Injection factory for LogoutReaderUtils holding one provider for each of its eight dependencies.
 * get resolves every provider on each call and passes the results in constructor order to
 * newInstance, so each call yields a new LogoutReaderUtils. create builds a new factory from the
 * given providers, and newInstance can be called directly when the dependencies are already at
 * hand.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

public final class LogoutReaderUtils_Factory implements Provider {

    private final Provider<IdentityModel> identityModelProvider;

    private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<AffiliateModel> affiliateModelProvider;

    private final Provider<rpcReaderManager> rpcReaderManagerProvider;

    private final Provider<ReaderCoreManager> readerCoreManagerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get runs, so a provider
     * that fails only shows up on the first get.
     */
    public LogoutReaderUtils_Factory(Provider<IdentityModel> identityModelProvider, Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, Provider<IdentityPreferencesManager> identityPreferencesManagerProvider, Provider<AuthManager> authManagerProvider, Provider<AffiliateModel> affiliateModelProvider, Provider<rpcReaderManager> rpcReaderManagerProvider, Provider<ReaderCoreManager> readerCoreManagerProvider) {
        this.identityModelProvider = identityModelProvider;
        this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.affiliateModelProvider = affiliateModelProvider;
        this.rpcReaderManagerProvider = rpcReaderManagerProvider;
        this.readerCoreManagerProvider = readerCoreManagerProvider;
    }

    /**
     * Static entry point that wraps the eight providers; each call returns a separate factory, not
     * a cached one.
     */
    public static LogoutReaderUtils_Factory create(Provider<IdentityModel> identityModelProvider, Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, Provider<IdentityPreferencesManager> identityPreferencesManagerProvider, Provider<AuthManager> authManagerProvider, Provider<AffiliateModel> affiliateModelProvider, Provider<rpcReaderManager> rpcReaderManagerProvider, Provider<ReaderCoreManager> readerCoreManagerProvider) {
        return new LogoutReaderUtils_Factory(identityModelProvider, identityAuthLoginToggleProvider, readerPreferencesManagerProvider, identityPreferencesManagerProvider, authManagerProvider, affiliateModelProvider, rpcReaderManagerProvider, readerCoreManagerProvider);
    }

    /**
     * Passes its arguments straight to the constructor, which throws if any of them is null.
     */
    public static LogoutReaderUtils newInstance(IdentityModel identityModel, IdentityAuthLoginToggle identityAuthLoginToggle, ReaderPreferencesManager readerPreferencesManager, IdentityPreferencesManager identityPreferencesManager, AuthManager authManager, AffiliateModel affiliateModel, rpcReaderManager rpcReaderManager, ReaderCoreManager readerCoreManager) {
        return new LogoutReaderUtils(identityModel, identityAuthLoginToggle, readerPreferencesManager, identityPreferencesManager, authManager, affiliateModel, rpcReaderManager, readerCoreManager);
    }

    @Override
    public LogoutReaderUtils get() {
        // Calls the providers in constructor order, from the identity model through the reader
        // core manager; a provider that returns a shared object makes the new instance share that
        // state, while one that builds fresh objects does not.
        return newInstance(this.identityModelProvider.get(), this.identityAuthLoginToggleProvider.get(), this.readerPreferencesManagerProvider.get(), this.identityPreferencesManagerProvider.get(), this.authManagerProvider.get(), this.affiliateModelProvider.get(), this.rpcReaderManagerProvider.get(), this.readerCoreManagerProvider.get());
    }
}
