package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PaymentSettingsFragment (not in the repo). */
public class PaymentSettingsFragment extends Fragment {
    public ReaderConfigurationModel mReaderConfigurationModel;
    public ReaderPreferencesManager mReaderPreferencesManager;
    public GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    public ReaderCoreManager mReaderCoreManager;
    public ConfigProvider mConfigProvider;
    public rpcReaderManager mRpcReaderManager;
}
