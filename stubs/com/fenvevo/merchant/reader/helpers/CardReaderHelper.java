package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/** Stand-in for the SDK's card reader helpers (not in the repo): no reader is paired in this build. */
public class CardReaderHelper {
    public boolean isSoloFamilyReaderSaved(ReaderPreferencesManager readerPreferencesManager) {
        return false;
    }

    public CardReaderHelper(SoloUsbIdentifier soloUsbIdentifier) {
    }
}
