package com.fenvevo.base.common.permission;

/** Stand-in for the SDK's PermissionDialogHelper (not in the repo). */
public class PermissionDialogHelper {
}
