/*
 * Decides whether merged checkout calls are on by combining a remote configuration switch with
 * whether a Solo-family reader is saved in the reader preferences.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;

public final class MergedCheckoutFeatureFlag {
    private final ReaderPreferencesManager readerPreferencesManager;

    private final CardReaderHelper cardReaderHelper;

    private final RemoteConfig remoteConfig;

    @Inject
    public MergedCheckoutFeatureFlag(
            final ReaderPreferencesManager readerPreferencesManager,
            final CardReaderHelper cardReaderHelper,
            final RemoteConfig remoteConfig
    ) {
        this.readerPreferencesManager = readerPreferencesManager;
        this.cardReaderHelper = cardReaderHelper;
        this.remoteConfig = remoteConfig;
    }

    public final boolean isEnabled() {
        // The result is evaluated again on every call and is never cached. Because &&
        // short-circuits, the saved-reader check runs only when the remote switch reads true.
        return remoteConfig.boolForIdentifier("merged_checkout_calls") &&
                cardReaderHelper.isSoloFamilyReaderSaved(readerPreferencesManager);
    }
}
