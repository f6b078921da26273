/*
 * Finds views by ID; a missing one stays null, unlike generated bindings, whose bind throws.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the view binding generated from sumup_fragment_reader_selection (not in the repo).
 */
public final class SumupFragmentReaderSelectionBinding implements ViewBinding {
    private final View rootView;
    public final SumUpHeaderBar headerBar;
    public final RecyclerView rvReaderList;

    private SumupFragmentReaderSelectionBinding(View rootView) {
        this.rootView = rootView;
        headerBar = rootView.findViewById(R.id.headerBar);
        rvReaderList = rootView.findViewById(R.id.rvReaderList);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SumupFragmentReaderSelectionBinding bind(View rootView) {
        return new SumupFragmentReaderSelectionBinding(rootView);
    }
}
