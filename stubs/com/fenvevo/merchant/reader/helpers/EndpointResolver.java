package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/** Stand-in for the SDK's reader backend endpoint choice (not in the repo): the graph only builds it and hands it on. */
public class EndpointResolver {
    public EndpointResolver(CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager,
            MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    }
}
