/*
 * Sets up Hilt injection for ReaderTroubleshootingActivity. The constructor registers a
 * context-available callback that calls inject, and inject asks the activity component to inject
 * the activity once. The component manager is created on first use under a lock and reused after
 * that. The default ViewModel factory is wrapped so that Hilt can create the activity's
 * ViewModels.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.ui.SumUpBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class.
 */
public abstract class Hilt_ReaderTroubleshootingActivity extends SumUpBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection if inject is reached more than once.
   */
  private boolean injected = false;

  public Hilt_ReaderTroubleshootingActivity() {
    _initHiltInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // Wraps the superclass factory rather than replacing it, so ViewModels that Hilt does not
    // provide can still be created through it.
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }

  /**
   * The flag is set before injecting, so a repeated call does nothing. The cast requires this
   * object to be a ReaderTroubleshootingActivity.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ReaderTroubleshootingActivity_GeneratedInjector) generatedComponent()).injectReaderTroubleshootingActivity((ReaderTroubleshootingActivity) this);
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, the fast path can skip the lock once
    // the manager is set. The second null check inside the lock stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
