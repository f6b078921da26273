/*
 * Supplies NotificationPermissionSDK instances through a factory that needs no dependencies, so
 * one shared factory object can serve every caller.
 */
package com.fenvevo.merchant.reader.platform;

import javax.inject.Provider;

public final class NotificationPermissionSDK_Factory implements Provider<NotificationPermissionSDK> {
  @Override
  public NotificationPermissionSDK get() {
    return newInstance();
  }

  /**
   * Returns the same holder-held factory each time, while get on it still creates a new
   * NotificationPermissionSDK per call.
   */
  public static NotificationPermissionSDK_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NotificationPermissionSDK newInstance() {
    return new NotificationPermissionSDK();
  }

  public static final class InstanceHolder {
    private static final NotificationPermissionSDK_Factory INSTANCE = new NotificationPermissionSDK_Factory();

    private InstanceHolder() {}

    public static NotificationPermissionSDK_Factory getInstance() {
      return INSTANCE;
    }
  }
}
