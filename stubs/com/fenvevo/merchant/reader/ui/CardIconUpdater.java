package com.fenvevo.merchant.reader.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the SDK's CardIconUpdater (not in the repo). */
public class CardIconUpdater {
    public ImageLoader mImageLoader;
}
