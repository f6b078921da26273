package com.fenvevo.base.common.config;

/**
 * Stand-in for the SDK's app configuration (not in the repo): the build's flags and the
 * background state.
 */
public interface ConfigProvider {
    boolean isSdk();

    boolean isRegisterApp();

    boolean isInternalBuild();

    String getDefaultEnvironment();

    boolean isAppInBackground();

    void setAppInBackground(boolean inBackground);

    default boolean getAreEnvironmentChangesAllowed() {
        return isInternalBuild();
    }
}
