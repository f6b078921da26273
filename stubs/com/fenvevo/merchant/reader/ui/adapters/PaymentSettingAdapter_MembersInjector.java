package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of PaymentSettingAdapter (not in the repo): only the injection methods the graph calls. */
public final class PaymentSettingAdapter_MembersInjector {
    public static void injectMImageLoader(PaymentSettingAdapter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
