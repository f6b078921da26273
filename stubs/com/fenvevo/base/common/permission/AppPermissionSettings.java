package com.fenvevo.base.common.permission;

/** Stand-in for the SDK's AppPermissionSettings (not in the repo). */
public class AppPermissionSettings {
}
