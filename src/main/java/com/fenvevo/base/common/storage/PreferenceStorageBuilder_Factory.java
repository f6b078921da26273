/*
 * Injection factory for PreferenceStorageBuilder: get() resolves the Context provider on each call
 * and builds a new builder through newInstance(), the same path that create() users and direct
 * callers take.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;

import javax.inject.Provider;

public final class PreferenceStorageBuilder_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public PreferenceStorageBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStorageBuilder_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }

  @Override
  public PreferenceStorageBuilder get() {
    return newInstance(contextProvider.get());
  }
}
