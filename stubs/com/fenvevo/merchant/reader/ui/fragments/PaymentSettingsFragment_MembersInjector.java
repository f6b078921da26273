package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the generated members injector of PaymentSettingsFragment (not in the repo): only the injection methods the graph calls. */
public final class PaymentSettingsFragment_MembersInjector {
    public static void injectMReaderConfigurationModel(PaymentSettingsFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderPreferencesManager(PaymentSettingsFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMGetCardReaderSetupActivityIntentUseCase(PaymentSettingsFragment instance, GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase) {
        instance.mGetCardReaderSetupActivityIntentUseCase = mGetCardReaderSetupActivityIntentUseCase;
    }

    public static void injectMReaderCoreManager(PaymentSettingsFragment instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    public static void injectMConfigProvider(PaymentSettingsFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMRpcReaderManager(PaymentSettingsFragment instance, rpcReaderManager mRpcReaderManager) {
        instance.mRpcReaderManager = mRpcReaderManager;
    }
}
