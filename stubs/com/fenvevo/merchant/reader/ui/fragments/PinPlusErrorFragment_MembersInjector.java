package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the generated members injector of PinPlusErrorFragment (not in the repo): only the injection methods the graph calls. */
public final class PinPlusErrorFragment_MembersInjector {
    public static void injectMReaderConfigurationModel(PinPlusErrorFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMOSUtilsReader(PinPlusErrorFragment instance, ReaderOSUtils mOSUtilsReader) {
        instance.mOSUtilsReader = mOSUtilsReader;
    }
}
