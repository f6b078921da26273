package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of TxSuccessFragment (not in the repo): only the injection methods the graph calls. */
public final class TxSuccessFragment_MembersInjector {
    public static void injectMImageLoader(TxSuccessFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAffiliateModel(TxSuccessFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMCrashTracker(TxSuccessFragment instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMPermissionUtils(TxSuccessFragment instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMAnalytics(TxSuccessFragment instance, Analytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMConfigProvider(TxSuccessFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMReceiptPresenter(TxSuccessFragment instance, ReceiptPresenter mReceiptPresenter) {
        instance.mReceiptPresenter = mReceiptPresenter;
    }
}
