package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
/** Stand-in for the generated members injector of SignatureFragment (not in the repo): only the injection methods the graph calls. */
public final class SignatureFragment_MembersInjector {
    public static void injectMReaderCoreManager(SignatureFragment instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    public static void injectMImageLoader(SignatureFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMReaderConfigurationModel(SignatureFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMPaymentController(SignatureFragment instance, PaymentController mPaymentController) {
        instance.mPaymentController = mPaymentController;
    }

    public static void injectMCardReaderHelper(SignatureFragment instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }
}
