package com.fenvevo.merchant.reader.api;

import android.content.Intent;
import android.app.Activity;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.affiliate.AffiliateHelper;

/** Stand-in for the SDK's affiliate helper (not in the repo): how a screen answers the calling app. */
public class ReaderAffiliateHelper implements AffiliateHelper {
    public ReaderAffiliateHelper(ConfigProvider configProvider, AffiliateModel affiliateModel) {
    }

    /** Answers the calling app as SumUpAPI does when logged out (smp-result-code 4). */
    @Override
    public void cancelAffiliateCallNotLoggedIn(Activity activity, String message) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("smp-result-code", 4).putExtra("smp-message", message));
        activity.finish();
    }
}
