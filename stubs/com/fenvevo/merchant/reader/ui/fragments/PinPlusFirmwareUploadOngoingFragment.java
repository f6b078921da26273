package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PinPlusFirmwareUploadOngoingFragment (not in the repo). */
public class PinPlusFirmwareUploadOngoingFragment extends Fragment {
    public ReaderPreferencesManager mReaderPreferencesManager;
}
