package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.analytics.reporting.CrashTracker;
/** Stand-in for the generated members injector of ListSelectionFragment (not in the repo): only the injection methods the graph calls. */
public final class ListSelectionFragment_MembersInjector {
    public static void injectMCrashTracker(ListSelectionFragment instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMLocationManager(ListSelectionFragment instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }
}
