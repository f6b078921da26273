/*
 * Handles injection and context wrapping for a fragment built on BtResetOptionFragment. Attaching
 * wraps the host context and verifies that any earlier wrapper came from the same activity. It
 * then injects once through the component that componentManager() creates lazily under a lock. The
 * same component backs getContext, inflated views and the default ViewModel factory.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BtResetOptionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once from the base context at first attach and never replaced afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Read without the lock on the fast path, which is why it is volatile.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BtResetOptionFragment() {
  }

  public Hilt_BtResetOptionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach and whenever the base context is gone, unless the fix
    // flag read at attach turned this off. In that case the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws IllegalStateException if the earlier wrapper resolves to a different activity than
    // the one now attaching.
    Preconditions.checkState(wrappedActivity
        == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // createComponentManager runs at most once per fragment, even with concurrent callers.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation behavior.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Guarded by a flag set before the call, so repeated attach callbacks inject only once. Any
   * exception inside is not retried later. The casts require this to be a BtResetOptionFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BtResetOptionFragment_GeneratedInjector) generatedComponent()).injectBtResetOptionFragment((BtResetOptionFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Re-wraps the inflater so inflated views resolve against this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to the fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // Keeps the superclass extras as they are.
    return super.getDefaultViewModelCreationExtras();
  }
}
