package com.fenvevo.base.common.storage;

import android.content.Context;

import p7.a_2;

public final class PreferenceStorageBuilder_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  public PreferenceStorageBuilder_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStorageBuilder_Factory create(a_2<Context> contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }

  @Override
  public PreferenceStorageBuilder get() {
    // Builds a new PreferenceStorageBuilder on every call, with whatever Context the provider
    // returns.
    return newInstance(contextProvider.get());
  }
}
