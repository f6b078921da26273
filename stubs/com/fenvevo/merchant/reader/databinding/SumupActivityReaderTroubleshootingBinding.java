package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the view binding generated from sumup_activity_reader_troubleshooting (not in the
 * repo): the activity's root, which holds the fragment container.
 */
public final class SumupActivityReaderTroubleshootingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private SumupActivityReaderTroubleshootingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SumupActivityReaderTroubleshootingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.sumup_activity_reader_troubleshooting, null, false);
        return new SumupActivityReaderTroubleshootingBinding((FrameLayout) root);
    }
}
