package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
/** Stand-in for the generated members injector of PinPlusFirmwareUploadFailedFragment (not in the repo): only the injection methods the graph calls. */
public final class PinPlusFirmwareUploadFailedFragment_MembersInjector {
    public static void injectMReaderPreferencesManager(PinPlusFirmwareUploadFailedFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
