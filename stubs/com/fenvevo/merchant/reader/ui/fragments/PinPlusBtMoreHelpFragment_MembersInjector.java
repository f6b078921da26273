package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the generated members injector of PinPlusBtMoreHelpFragment (not in the repo): only the injection methods the graph calls. */
public final class PinPlusBtMoreHelpFragment_MembersInjector {
    public static void injectMReaderConfigurationModel(PinPlusBtMoreHelpFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderPreferencesManager(PinPlusBtMoreHelpFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMOSUtilsReader(PinPlusBtMoreHelpFragment instance, ReaderOSUtils mOSUtilsReader) {
        instance.mOSUtilsReader = mOSUtilsReader;
    }
}
