package com.fenvevo.merchant.reader.ui.views;

/** Stand-in for the SDK's ClearableAutoCompleteTextView (not in the repo). */
public class ClearableAutoCompleteTextView {
}
