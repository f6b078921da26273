package com.fenvevo.base.common.environment;

import com.fenvevo.base.common.storage.PreferenceStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

/** Stand-in for the SDK's environment storage (not in the repo): the chosen environment's name in preferences. */
public class EnvironmentStorage {
    private static final String KEY_ENVIRONMENT = "environment_name";
    private final PreferenceStorage storage;

    public EnvironmentStorage(PreferenceStorageBuilder preferenceStorageBuilder) {
        storage = preferenceStorageBuilder.build("environment_storage");
    }

    public String getEnvironmentName() {
        return storage.getString(KEY_ENVIRONMENT);
    }

    public void setEnvironmentName(String name) {
        storage.put(KEY_ENVIRONMENT, name);
    }
}
