package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import di.InstanceProvider;

/**
 * Builds a fresh TipOnCardReaderHelper on each get(). Both dependencies are pulled from their
 * providers at that moment.
 */
public final class TipOnCardReaderHelper_Factory implements InstanceProvider {
    private final InstanceProvider<IdentityModel> identityModelProvider;
    private final InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    /**
     * Parameters run preferences first, then identity, which is the reverse of the field order.
     * create and newInstance follow this parameter order.
     */
    public TipOnCardReaderHelper_Factory(InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider, InstanceProvider<IdentityModel> identityModelProvider) {
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public TipOnCardReaderHelper get() {
        return newInstance(this.readerPreferencesManagerProvider.get(), this.identityModelProvider.get());
    }

    public static TipOnCardReaderHelper_Factory create(InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider, InstanceProvider<IdentityModel> identityModelProvider) {
        return new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, identityModelProvider);
    }

    public static TipOnCardReaderHelper newInstance(ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
        return new TipOnCardReaderHelper(readerPreferencesManager, identityModel);
    }
}
