/*
 * Stores boolean feature flags in the injected SharedPreferences, one key per feature name, each
 * read with a fallback supplied by the caller.
 */
package com.fenvevo.base.common.featureflag;

import android.content.SharedPreferences;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagPreferenceManager {
    private final SharedPreferences sharedPreferences;

    @Inject
    public FeatureFlagPreferenceManager(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public final boolean getFeatureFlag(String feature, boolean defaultValue) {
        return this.sharedPreferences.getBoolean(feature, defaultValue);
    }

    public final void setFeatureFlag(String feature, boolean isEnabled) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getFeatureFlag sees the new value immediately.
        this.sharedPreferences.edit().putBoolean(feature, isEnabled).apply();
    }
}
