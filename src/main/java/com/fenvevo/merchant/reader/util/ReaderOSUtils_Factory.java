/*
 * Injection factory for ReaderOSUtils, whose only dependency is the reader configuration model.
 * Each get call resolves that provider and builds a new ReaderOSUtils; create returns a new
 * factory on each call, and newInstance constructs one directly from a model.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Provider;

public final class ReaderOSUtils_Factory implements Provider {

    private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    public ReaderOSUtils_Factory(Provider<ReaderConfigurationModel> readerConfigurationModelProvider) {
        this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    }

    public static ReaderOSUtils_Factory create(Provider<ReaderConfigurationModel> readerConfigurationModelProvider) {
        return new ReaderOSUtils_Factory(readerConfigurationModelProvider);
    }

    public static ReaderOSUtils newInstance(ReaderConfigurationModel readerConfigurationModel) {
        return new ReaderOSUtils(readerConfigurationModel);
    }

    @Override
    public ReaderOSUtils get() {
        return newInstance(this.readerConfigurationModelProvider.get());
    }
}
