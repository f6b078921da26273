package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PinPlusFirmwareUploadFailedFragment (not in the repo). */
public class PinPlusFirmwareUploadFailedFragment extends Fragment {
    public ReaderPreferencesManager mReaderPreferencesManager;
}
