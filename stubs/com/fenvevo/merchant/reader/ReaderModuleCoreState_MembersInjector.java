package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.base.common.config.ConfigProvider;
/** Stand-in for the generated members injector of ReaderModuleCoreState (not in the repo): only the injection methods the graph calls. */
public final class ReaderModuleCoreState_MembersInjector {
    public static void injectMConfigProvider(ReaderModuleCoreState instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMReaderCoreManager(ReaderModuleCoreState instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    public static void injectMLogoutReaderUtilsProvider(ReaderModuleCoreState instance, LogoutReaderUtils mLogoutReaderUtilsProvider) {
        instance.mLogoutReaderUtilsProvider = mLogoutReaderUtilsProvider;
    }
}
