package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PinPlusErrorFragment (not in the repo). */
public class PinPlusErrorFragment extends Fragment {
    public ReaderConfigurationModel mReaderConfigurationModel;
    public ReaderOSUtils mOSUtilsReader;
}
