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

/** Stand-in for the SDK's ReadCardFragment (not in the repo). */
public class ReadCardFragment extends CardReaderPaymentFragment {
    public ImageLoader mImageLoader;
    public AffiliateModel mAffiliateModel;
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    public ReaderPreferencesManager mReaderPreferencesManager;
    public CardReaderHelper mCardReaderHelper;
    public GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    public PermissionUtils mPermissionUtils;
    public CardReaderPresenter mCardReaderPresenter;
    public BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
}
