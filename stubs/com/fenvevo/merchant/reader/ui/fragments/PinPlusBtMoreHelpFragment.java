package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PinPlusBtMoreHelpFragment (not in the repo). */
public class PinPlusBtMoreHelpFragment extends Fragment {
    public ReaderConfigurationModel mReaderConfigurationModel;
    public ReaderPreferencesManager mReaderPreferencesManager;
    public ReaderOSUtils mOSUtilsReader;
}
