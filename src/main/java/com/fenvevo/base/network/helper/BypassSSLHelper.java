/*
 * Decides whether SSL checks are skipped: only when the config reports an internal build and the
 * feature flag named "Bypass SSL Check" is enabled.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class BypassSSLHelper {
    private final ConfigProvider configProvider;
    private final FeatureUtils featureUtils;

    @Inject
    public BypassSSLHelper(ConfigProvider configProvider, FeatureUtils featureUtils) {
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        Intrinsics.checkNotNullParameter(featureUtils, "featureUtils");
        this.configProvider = configProvider;
        this.featureUtils = featureUtils;
    }

    public final boolean shouldBypassSSL() {
        // Non-internal builds return false before the flag is consulted, so the flag has no effect
        // there.
        if (!this.configProvider.isInternalBuild()) {
            return false;
        }
        return this.featureUtils.isFeatureEnabled("Bypass SSL Check");
    }
}
