package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.analytics.reporting.CrashTracker;

/** Stand-in for the SDK's ListSelectionFragment (not in the repo). */
public class ListSelectionFragment extends CardReaderPaymentFragment {
    public CrashTracker mCrashTracker;
    public LocationManager mLocationManager;
}
