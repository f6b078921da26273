package com.fenvevo.analyticskit;

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;

/** Stand-in for the SDK's remote-config client (a separate vendor library, not in the repo): feature flags by name. */
public interface RemoteConfig {
    boolean boolForIdentifier(String identifier);

    default boolean cachedBoolForIdentifier(String identifier) {
        return boolForIdentifier(identifier);
    }

    default String cachedStringForIdentifier(String identifier) {
        return "";
    }

    default RemoteFeatureConfiguration remoteFeatureConfigurationForIdentifier(String identifier) {
        return null;
    }

    default long lastSuccessfulFetchTimeMillis() {
        return 0L;
    }
}
