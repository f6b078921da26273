/*
 * Builds TipOnCardReaderHelper from two injected dependencies. Each get() resolves the preferences
 * manager and the identity model from their Providers and passes both to newInstance, which calls
 * the helper's constructor. Nothing is cached, so each get() returns a new helper.
 */
package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class TipOnCardReaderHelper_Factory implements Provider {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    /**
     * The parameters come preferences first, then identity, which is the order the helper's
     * constructor takes. The fields are declared in the other order, but they are assigned by
     * name, so declaration order has no effect.
     */
    public TipOnCardReaderHelper_Factory(Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, Provider<IdentityModel> identityModelProvider) {
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public TipOnCardReaderHelper get() {
        // Java evaluates arguments left to right, so the preferences manager is resolved before
        // the identity model on each call.
        return newInstance(this.readerPreferencesManagerProvider.get(), this.identityModelProvider.get());
    }

    /**
     * Static entry point that wraps the two Providers without resolving them; resolution waits
     * until get().
     */
    public static TipOnCardReaderHelper_Factory create(Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, Provider<IdentityModel> identityModelProvider) {
        return new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, identityModelProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the helper directly, skipping the
     * Providers.
     */
    public static TipOnCardReaderHelper newInstance(ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
        return new TipOnCardReaderHelper(readerPreferencesManager, identityModel);
    }
}
