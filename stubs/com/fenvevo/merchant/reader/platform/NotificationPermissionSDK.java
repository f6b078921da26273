package com.fenvevo.merchant.reader.platform;

/** Stand-in for the SDK-mode notification permission check (not in the repo): the graph only hands it on. */
public class NotificationPermissionSDK {
}
