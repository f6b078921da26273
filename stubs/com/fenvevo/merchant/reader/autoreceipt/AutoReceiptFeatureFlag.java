package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

/** Stand-in for the SDK's auto-receipt flag (not in the repo): the graph only builds it and hands it on. */
public class AutoReceiptFeatureFlag {
    public AutoReceiptFeatureFlag(RemoteConfig remoteConfig, IdentityModel identityModel) {
    }
}
