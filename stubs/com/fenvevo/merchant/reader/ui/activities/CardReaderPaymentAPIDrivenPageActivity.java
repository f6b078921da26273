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
import android.app.Activity;

/** Stand-in for the SDK's CardReaderPaymentAPIDrivenPageActivity (not in the repo). */
public class CardReaderPaymentAPIDrivenPageActivity extends Activity {
    public CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    public LocationManager mLocationManager;
    public AffiliateModel mAffiliateModel;
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    public IdentityModel mIdentityModel;
    public CrashTracker mCrashTracker;
    public ConfigProvider mConfigProvider;
    public PermissionUtils mPermissionUtils;
    public rpcReaderManager mRpcReaderManager;
    public TipOnCardReaderHelper mTipOnCardReaderHelper;
}
