package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's remote config of SDK builds (not in the repo; the remote-config service
 * can't be had here): every flag off and every value empty unless set with set().
 */
public final class RemoteConfigurationStub implements RemoteConfig {
    private static final Map<String, Object> VALUES = new HashMap<>();

    public static void set(String identifier, Object value) {
        VALUES.put(identifier, value);
    }

    public static void clear() {
        VALUES.clear();
    }

    @Override
    public boolean boolForIdentifier(String identifier) {
        return Boolean.TRUE.equals(VALUES.get(identifier));
    }

    @Override
    public boolean cachedBoolForIdentifier(String identifier) {
        return boolForIdentifier(identifier);
    }

    @Override
    public String cachedStringForIdentifier(String identifier) {
        Object value = VALUES.get(identifier);
        return value instanceof String ? (String) value : "";
    }

    @Override
    public RemoteFeatureConfiguration remoteFeatureConfigurationForIdentifier(String identifier) {
        Object value = VALUES.get(identifier);
        return value instanceof RemoteFeatureConfiguration ? (RemoteFeatureConfiguration) value : null;
    }

    @Override
    public long lastSuccessfulFetchTimeMillis() {
        Object value = VALUES.get("last_fetch_time");
        return value instanceof Long ? (Long) value : 0L;
    }
}
