package com.fenvevo.identity.auth.helper;

import net.openid.appauth.AuthState;

/** Stand-in for the SDK's source of an empty sign-in state (not in the repo). */
public class FreshAuthStateProvider {
    public AuthState get() {
        return new AuthState();
    }
}
