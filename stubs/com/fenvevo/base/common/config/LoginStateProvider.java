package com.fenvevo.base.common.config;

/**
 * Stand-in for the SDK's login state (not in the repo).
 */
public interface LoginStateProvider {
    boolean isLoggedIn();
}
