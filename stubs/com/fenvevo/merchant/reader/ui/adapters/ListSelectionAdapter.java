package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Stand-in for the SDK's list selection adapter (not in the repo): the graph only injects it and its view holder. */
public class ListSelectionAdapter {
    public static class ViewHolder {
        public ImageLoader mImageLoader;
    }
}
