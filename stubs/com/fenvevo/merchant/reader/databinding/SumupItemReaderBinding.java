/*
 * Inflates a row and finds icon and name; missing views stay null, unlike generated bindings,
 * which throw.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the view binding generated from sumup_item_reader (not in the repo): one row of
 * the reader selection.
 */
public final class SumupItemReaderBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivReaderIcon;
    public final TextView tvReaderName;

    private SumupItemReaderBinding(View rootView) {
        this.rootView = rootView;
        ivReaderIcon = rootView.findViewById(R.id.ivReaderIcon);
        tvReaderName = rootView.findViewById(R.id.tvReaderName);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SumupItemReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SumupItemReaderBinding(inflater.inflate(R.layout.sumup_item_reader, parent, attachToParent));
    }
}
