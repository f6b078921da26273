package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Stand-in for the SDK's TxFailedFragment (not in the repo). */
public class TxFailedFragment extends CardReaderPaymentFragment {
    public ImageLoader mImageLoader;
    public AffiliateModel mAffiliateModel;
    public IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    public ConfigProvider mConfigProvider;
    public LoginIntentProvider mLoginIntentProvider;
}
