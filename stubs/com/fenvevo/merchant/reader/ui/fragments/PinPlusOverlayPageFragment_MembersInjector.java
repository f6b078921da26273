package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.analytics.reporting.CrashTracker;
/** Stand-in for the generated members injector of PinPlusOverlayPageFragment (not in the repo): only the injection methods the graph calls. */
public final class PinPlusOverlayPageFragment_MembersInjector {
    public static void injectMCrashTracker(PinPlusOverlayPageFragment instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }
}
