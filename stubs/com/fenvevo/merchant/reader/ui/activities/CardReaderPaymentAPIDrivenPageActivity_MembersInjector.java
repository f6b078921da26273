package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
/** Stand-in for the generated members injector of CardReaderPaymentAPIDrivenPageActivity (not in the repo): only the injection methods the graph calls. */
public final class CardReaderPaymentAPIDrivenPageActivity_MembersInjector {
    public static void injectMCardReaderPaymentFlowController(CardReaderPaymentAPIDrivenPageActivity instance, CardReaderPaymentFlowController mCardReaderPaymentFlowController) {
        instance.mCardReaderPaymentFlowController = mCardReaderPaymentFlowController;
    }

    public static void injectMLocationManager(CardReaderPaymentAPIDrivenPageActivity instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMAffiliateModel(CardReaderPaymentAPIDrivenPageActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMReaderAffiliateHelper(CardReaderPaymentAPIDrivenPageActivity instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMIdentityModel(CardReaderPaymentAPIDrivenPageActivity instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMCrashTracker(CardReaderPaymentAPIDrivenPageActivity instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMConfigProvider(CardReaderPaymentAPIDrivenPageActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMPermissionUtils(CardReaderPaymentAPIDrivenPageActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMRpcReaderManager(CardReaderPaymentAPIDrivenPageActivity instance, rpcReaderManager mRpcReaderManager) {
        instance.mRpcReaderManager = mRpcReaderManager;
    }

    public static void injectMTipOnCardReaderHelper(CardReaderPaymentAPIDrivenPageActivity instance, TipOnCardReaderHelper mTipOnCardReaderHelper) {
        instance.mTipOnCardReaderHelper = mTipOnCardReaderHelper;
    }
}
