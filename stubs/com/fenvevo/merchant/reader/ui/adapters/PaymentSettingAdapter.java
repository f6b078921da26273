package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the SDK's PaymentSettingAdapter (not in the repo). */
public class PaymentSettingAdapter {
    public ImageLoader mImageLoader;
}
