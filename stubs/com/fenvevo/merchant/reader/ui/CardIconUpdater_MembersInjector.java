package com.fenvevo.merchant.reader.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of CardIconUpdater (not in the repo): only the injection methods the graph calls. */
public final class CardIconUpdater_MembersInjector {
    public static void injectMImageLoader(CardIconUpdater instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
