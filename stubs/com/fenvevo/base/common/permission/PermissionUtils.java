package com.fenvevo.base.common.permission;

/** Stand-in for the SDK's permission utilities (not in the repo): the type the graph binds PermissionManager to. */
public interface PermissionUtils {
}
