package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's PinPlusOverlayPageFragment (not in the repo). */
public class PinPlusOverlayPageFragment extends Fragment {
    public CrashTracker mCrashTracker;
}
