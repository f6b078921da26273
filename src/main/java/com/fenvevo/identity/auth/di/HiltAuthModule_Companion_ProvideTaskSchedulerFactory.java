/*
 * Supplies TaskScheduler instances through the Companion's provideTaskScheduler; having no inputs,
 * the factory itself is one shared object.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.identity.auth.helper.TaskScheduler;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltAuthModule_Companion_ProvideTaskSchedulerFactory implements Provider<TaskScheduler> {
  @Override
  public TaskScheduler get() {
    // Each call still yields a new scheduler with its own thread.
    return provideTaskScheduler();
  }

  public static HiltAuthModule_Companion_ProvideTaskSchedulerFactory create() {
    // InstanceHolder's static field is initialized when the holder class is first used, so every
    // call returns the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static TaskScheduler provideTaskScheduler() {
    return Objects.requireNonNull(HiltAuthModule.Companion.provideTaskScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final HiltAuthModule_Companion_ProvideTaskSchedulerFactory INSTANCE = new HiltAuthModule_Companion_ProvideTaskSchedulerFactory();

    private InstanceHolder() {}
  }
}
