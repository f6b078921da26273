package com.fenvevo.identity.auth.data.storage;

import net.openid.appauth.AuthState;

/** Stand-in for the SDK's sign-in state storage interface (not in the repo). */
public interface IdentityStorage {
    AuthState getAuthState();

    void saveAuthState(AuthState authState);

    void clearAuthState();
}
