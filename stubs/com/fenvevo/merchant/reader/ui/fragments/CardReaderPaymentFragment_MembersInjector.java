package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;
/** Stand-in for the generated members injector of CardReaderPaymentFragment (not in the repo): only the injection methods the graph calls. */
public final class CardReaderPaymentFragment_MembersInjector {
    public static void injectMAffiliateModel(CardReaderPaymentFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMConfigProvider(CardReaderPaymentFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }
}
