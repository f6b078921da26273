package com.fenvevo.base.common.token;

/**
 * Stand-in for the SDK's handler of an expired login (not in the repo): opens the login again,
 * with the deep link to return to (may be null).
 */
public interface ExpiredTokenHandler {
    void redirectToLogin(String deepLink);
}
