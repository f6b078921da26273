/*
 * Looks up the header, icon, texts and buttons by ID; a missing view leaves its field null,
 * whereas generated bindings' bind throws.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the view binding generated from sumup_fragment_reader_not_found (not in the repo).
 */
public final class SumupFragmentReaderNotFoundBinding implements ViewBinding {
    private final View rootView;
    public final SumUpHeaderBar headerBar;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView tvHelp;
    public final Button btnConnect;
    public final Button btnNewSetup;

    private SumupFragmentReaderNotFoundBinding(View rootView) {
        this.rootView = rootView;
        headerBar = rootView.findViewById(R.id.headerBar);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        tvHelp = rootView.findViewById(R.id.tvHelp);
        btnConnect = rootView.findViewById(R.id.btnConnect);
        btnNewSetup = rootView.findViewById(R.id.btnNewSetup);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SumupFragmentReaderNotFoundBinding bind(View rootView) {
        return new SumupFragmentReaderNotFoundBinding(rootView);
    }
}
