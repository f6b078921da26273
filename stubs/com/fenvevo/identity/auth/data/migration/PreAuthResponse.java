package com.fenvevo.identity.auth.data.migration;

/** Stand-in for the SDK's login-migration hint answer (not in the repo). */
public class PreAuthResponse {
    public String hint;
}
