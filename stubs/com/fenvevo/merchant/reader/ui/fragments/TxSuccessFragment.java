package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.view.View;


/**
 * Stand-in for the card-payment SDK's transaction success page (not in the repo): only the click
 * lambda that the POS click dispatcher calls.
 */
public class TxSuccessFragment extends CardReaderPaymentFragment {
    public static void f(TxSuccessFragment fragment, View view) {
        // the SDK's click body is not in the repo
    }
    public ImageLoader mImageLoader;
    public AffiliateModel mAffiliateModel;
    public CrashTracker mCrashTracker;
    public PermissionUtils mPermissionUtils;
    public Analytics mAnalytics;
    public ConfigProvider mConfigProvider;
    public ReceiptPresenter mReceiptPresenter;
}
