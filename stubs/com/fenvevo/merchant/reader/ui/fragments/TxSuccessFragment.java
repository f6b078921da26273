package com.fenvevo.merchant.reader.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the card-payment SDK's transaction success page (not in the repo): only the click
 * lambda that the POS click dispatcher calls.
 */
public class TxSuccessFragment extends Fragment {
    public static void f(TxSuccessFragment fragment, View view) {
        // the SDK's click body is not in the repo
    }
}
