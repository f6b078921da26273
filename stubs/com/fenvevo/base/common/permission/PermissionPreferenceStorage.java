package com.fenvevo.base.common.permission;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
/** Stand-in for the SDK's PermissionPreferenceStorage (not in the repo). */
public class PermissionPreferenceStorage {
    public PermissionPreferenceStorage(PreferenceStorageBuilder preferenceStorageBuilder) {
    }
}
