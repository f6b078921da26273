package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of TxFailedFragment (not in the repo): only the injection methods the graph calls. */
public final class TxFailedFragment_MembersInjector {
    public static void injectMImageLoader(TxFailedFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAffiliateModel(TxFailedFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMIdentityAuthLoginToggle(TxFailedFragment instance, IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
        instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
    }

    public static void injectMConfigProvider(TxFailedFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMLoginIntentProvider(TxFailedFragment instance, LoginIntentProvider mLoginIntentProvider) {
        instance.mLoginIntentProvider = mLoginIntentProvider;
    }
}
