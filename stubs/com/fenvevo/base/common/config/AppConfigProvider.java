package com.fenvevo.base.common.config;

/** Stand-in for the SDK's config provider (not in the repo): answers from the build configuration of an SDK build. */
public class AppConfigProvider implements ConfigProvider {
    private final BuildConfiguration buildConfiguration;
    private boolean appInBackground;

    public AppConfigProvider(BuildConfiguration buildConfiguration) {
        this.buildConfiguration = buildConfiguration;
    }

    @Override public boolean isSdk() { return true; }
    @Override public boolean isRegisterApp() { return false; }
    @Override public boolean isInternalBuild() { return false; }
    @Override public String getDefaultEnvironment() { return buildConfiguration.getDefaultEnvironment(); }
    @Override public boolean isAppInBackground() { return appInBackground; }
    @Override public void setAppInBackground(boolean inBackground) { appInBackground = inBackground; }
}
