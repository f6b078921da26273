package com.fenvevo.identity.auth.token;

/** Stand-in for the SDK's handler of a token that can't be refreshed (not in the repo). */
public interface InvalidTokenHandler {
    void onInvalidToken();
}
