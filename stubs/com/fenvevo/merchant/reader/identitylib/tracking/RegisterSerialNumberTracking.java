package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

/** Stand-in for the SDK's reader serial number tracking (not in the repo): the graph only builds it and hands it on. */
public class RegisterSerialNumberTracking {
    public RegisterSerialNumberTracking(Analytics analyticsTracker, IdentityPreferencesManager identityPreferencesManager) {
    }
}
