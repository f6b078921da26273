package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/** Stand-in for the SDK's tip-on-reader helper (not in the repo): the graph only builds it and hands it on. */
public class TipOnCardReaderHelper {
    public TipOnCardReaderHelper(ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
    }
}
