package com.fenvevo.base.common.token;

/**
 * Stand-in for the SDK's access token check on return from background (not in the repo).
 */
public interface AccessTokenChecker {
    void checkAccessToken();
}
