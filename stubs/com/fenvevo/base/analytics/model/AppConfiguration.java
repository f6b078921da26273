package com.fenvevo.base.analytics.model;

/** Stand-in for the SDK's app configuration for analytics (not in the repo). */
public final class AppConfiguration {
    private final boolean internalBuild;
    private final String defaultEnvironment;

    public AppConfiguration(boolean internalBuild, String defaultEnvironment) {
        this.internalBuild = internalBuild;
        this.defaultEnvironment = defaultEnvironment;
    }

    public boolean isInternalBuild() { return internalBuild; }

    public String getDefaultEnvironment() { return defaultEnvironment; }
}
