/*
 * Dependency-injection factory for FeatureFlagPreferenceManager: get() resolves the
 * SharedPreferences provider and builds a new manager on every call, while newInstance lets
 * callers pass the preferences directly.
 */
package com.fenvevo.base.common.featureflag;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class FeatureFlagPreferenceManager_Factory implements Provider {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FeatureFlagPreferenceManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static FeatureFlagPreferenceManager_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FeatureFlagPreferenceManager_Factory(sharedPreferencesProvider);
    }

    public static FeatureFlagPreferenceManager newInstance(SharedPreferences sharedPreferences) {
        return new FeatureFlagPreferenceManager(sharedPreferences);
    }

    @Override
    public FeatureFlagPreferenceManager get() {
        // Nothing is cached here, so two get() calls yield two managers, each wrapping whatever
        // preferences the provider returns at that moment.
        return newInstance(this.sharedPreferencesProvider.get());
    }
}
