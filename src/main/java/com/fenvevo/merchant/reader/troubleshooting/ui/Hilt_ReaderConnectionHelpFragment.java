/*
 * Adds injection and a component-backed context to a fragment whose concrete class is
 * ReaderConnectionHelpFragment. The first attach stores a wrapper around the host context. Later
 * attaches must come from the same activity. The component, built lazily by componentManager(),
 * injects the fragment exactly once. getContext, onGetLayoutInflater and the ViewModel factory
 * reuse that component.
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

public abstract class Hilt_ReaderConnectionHelpFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Non-null from the first attach onward, and never reset on detach.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile because componentManager() reads it outside the lock before deciding to synchronize.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ReaderConnectionHelpFragment() {
  }

  public Hilt_ReaderConnectionHelpFragment(int contentLayoutId) {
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
    // With the fix enabled, a fragment that is not attached gets null rather than a stale context.
    // The flag is only read during attach, so it is always false before the first attach.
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
    // Rejects an attach to a new activity while the stored wrapper still belongs to another,
    // throwing IllegalStateException with this message.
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
    // Called once per fragment from componentManager(); subclasses can override it to build a
    // different manager.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs the component injection at most once. Setting the flag first means a throwing injection
   * is not attempted again. The cast fails unless this is a ReaderConnectionHelpFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ReaderConnectionHelpFragment_GeneratedInjector) generatedComponent()).injectReaderConnectionHelpFragment((ReaderConnectionHelpFragment) this);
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
    // Views inflated here see a context that reaches this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the superclass factory as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // Returns the superclass extras unchanged.
    return super.getDefaultViewModelCreationExtras();
  }
}
