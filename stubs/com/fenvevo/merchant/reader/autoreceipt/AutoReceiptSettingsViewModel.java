package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

/** Stand-in for the SDK's auto-receipt settings view model (not in the repo): only its factory, which the graph builds. */
public class AutoReceiptSettingsViewModel {
    public static class AutoReceiptsViewModelFactory {
        public AutoReceiptsViewModelFactory(Analytics analytics, IdentityModel identityModel) {
        }
    }
}
