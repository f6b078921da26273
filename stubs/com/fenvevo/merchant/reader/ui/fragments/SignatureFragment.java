package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;

/** Stand-in for the SDK's SignatureFragment (not in the repo). */
public class SignatureFragment extends CardReaderPaymentFragment {
    public ReaderCoreManager mReaderCoreManager;
    public ImageLoader mImageLoader;
    public ReaderConfigurationModel mReaderConfigurationModel;
    public PaymentController mPaymentController;
    public CardReaderHelper mCardReaderHelper;
}
