package com.fenvevo.analyticskit.model;

import java.util.Set;

/** Stand-in for the remote-config library's per-feature rollout (a vendor library, not in the repo): on for all or for listed countries. */
public class RemoteFeatureConfiguration {
    private final boolean enabled;
    private final Set<String> countries;

    public RemoteFeatureConfiguration(boolean enabled, Set<String> countries) {
        this.enabled = enabled;
        this.countries = countries;
    }

    public boolean isFeatureEnabled(String countryCode, String merchantCode) {
        return enabled && (countries == null || countries.contains(countryCode));
    }
}
