package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of ReadCardFragment (not in the repo): only the injection methods the graph calls. */
public final class ReadCardFragment_MembersInjector {
    public static void injectMImageLoader(ReadCardFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAffiliateModel(ReadCardFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMReaderAffiliateHelper(ReadCardFragment instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMReaderPreferencesManager(ReadCardFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMCardReaderHelper(ReadCardFragment instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMGetCardReaderSetupActivityIntentUseCase(ReadCardFragment instance, GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase) {
        instance.mGetCardReaderSetupActivityIntentUseCase = mGetCardReaderSetupActivityIntentUseCase;
    }

    public static void injectMPermissionUtils(ReadCardFragment instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMCardReaderPresenter(ReadCardFragment instance, CardReaderPresenter mCardReaderPresenter) {
        instance.mCardReaderPresenter = mCardReaderPresenter;
    }

    public static void injectMBtTroubleshootingPresenter(ReadCardFragment instance, BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }
}
