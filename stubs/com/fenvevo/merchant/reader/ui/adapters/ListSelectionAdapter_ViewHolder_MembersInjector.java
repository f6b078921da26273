package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;
/** Stand-in for the generated members injector of ListSelectionAdapter.ViewHolder (not in the repo): only the injection methods the graph calls. */
public final class ListSelectionAdapter_ViewHolder_MembersInjector {
    public static void injectMImageLoader(ListSelectionAdapter.ViewHolder instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
