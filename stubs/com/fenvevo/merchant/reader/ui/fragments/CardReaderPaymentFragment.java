package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's CardReaderPaymentFragment (not in the repo). */
public class CardReaderPaymentFragment extends Fragment {
    public AffiliateModel mAffiliateModel;
    public ConfigProvider mConfigProvider;
}
