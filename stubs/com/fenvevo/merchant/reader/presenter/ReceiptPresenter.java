package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/** Stand-in for the SDK's receipt screen presenter (not in the repo): only the injected fields. */
public class ReceiptPresenter {
    AffiliateModel mAffiliateModel;
    IdentityModel mIdentityModel;
    CrashTracker mCrashTracker;
    AutoReceiptFeatureFlag mAutoReceiptFeatureFlag;
    Analytics mAnalytics;
    ConfigProvider mConfigProvider;

    public ReceiptPresenter(AffiliateModel affiliateModel, IdentityModel identityModel, CrashTracker crashTracker,
            AutoReceiptFeatureFlag autoReceiptFeatureFlag, Analytics analytics, ConfigProvider configProvider) {
    }
}
