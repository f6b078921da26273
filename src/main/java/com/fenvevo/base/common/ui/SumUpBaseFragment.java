/*
 * Logs each main lifecycle callback with the concrete subclass name before delegating to Fragment.
 * The debug log then shows which fragment passed through onCreate, onStart, onResume, onPause,
 * onStop and onDestroy.
 */
package com.fenvevo.base.common.ui;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import timber.log.Timber;

public abstract class SumUpBaseFragment extends Fragment {

    private static final boolean LOG_LIFECYCLE = true;

    public SumUpBaseFragment() {
        super();
    }

    /**
     * Passing a layout resource lets Fragment inflate the view itself, so subclasses need not
     * override onCreateView.
     */
    public SumUpBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Logging comes before super, so the entry appears even if the superclass call throws.
        Timber.d("onCreate() " + this.getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy() " + this.getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Timber.d("onPause() " + this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume() " + this.getClass().getName());
        super.onResume();
    }

    @Override
    public void onStart() {
        Timber.d("onStart() " + this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        Timber.d("onStop() " + this.getClass().getName());
        super.onStop();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the default extras, so view models created through this fragment get both
        // the arguments bundle and the application from them.
        return super.getDefaultViewModelCreationExtras();
    }
}
